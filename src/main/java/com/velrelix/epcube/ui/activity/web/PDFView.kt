/*
 * Shows a PDF from a URL as pages of a ViewPager. showPdfFromUrl downloads the file on the IO
 * dispatcher into the cache directory and opens it with PdfRenderer on the main thread. It then
 * swaps in a PageAdapter that renders each page to a bitmap only when the pager instantiates it.
 * The listener gets download progress from 0 to 99, then 100 once the renderer is open, or -1 on
 * any failure, plus page changes. Detaching cancels the scope and closes the renderer; the scope
 * stays cancelled, so loads started after that never run.
 */
package com.velrelix.epcube.ui.activity.web

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

/** PDF viewer: downloads the file, then shows one page per ViewPager page through PdfRenderer. */
class PDFView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewPager(context, attrs) {

    interface OnPageChangedListener {
        fun onPageChanged(currentPageIndex: Int, totalPageCount: Int)

        /** Below 0: failed; 100 or more: done. */
        fun onLoadProgress(progress: Int)
    }

    /**
     * Read on every scale step, so a change applies to later pinches at once.
     */
    var maxScale = 3f
    /**
     * Off by default: pages then leave touches to ImageView's normal handling and swiping works as
     * usual.
     */
    private var canZoom = false
    private var listener: OnPageChangedListener? = null
    private var renderer: PdfRenderer? = null
    private val scope = MainScope()

    init {
        addOnPageChangeListener(object : SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                listener?.onPageChanged(position, renderer?.pageCount ?: 0)
            }
        })
    }

    fun isCanZoom(canZoom: Boolean) {
        this.canZoom = canZoom
    }

    fun setOnPageChangedListener(listener: OnPageChangedListener) {
        this.listener = listener
    }

    fun showPdfFromUrl(url: String) {
        scope.launch {
            // Each step is wrapped, so a network, HTTP, file or parse failure gives a null pdf. If
            // the renderer can't be built, the descriptor is closed here; otherwise the renderer
            // owns it and closes it with itself.
            val file = runCatching { withContext(Dispatchers.IO) { download(url) } }.getOrNull()
            val pdf = file?.let { runCatching { ParcelFileDescriptor.open(it, ParcelFileDescriptor.MODE_READ_ONLY) }.getOrNull() }
                ?.let { fd -> runCatching { PdfRenderer(fd) }.onFailure { runCatching { fd.close() } }.getOrNull() }
            if (pdf == null) {
                listener?.onLoadProgress(-1)
                return@launch
            }
            // The old renderer is closed only once the new one has opened, so a failed load leaves
            // the previous document showing.
            renderer?.close()
            renderer = pdf
            adapter = PageAdapter(pdf)
            listener?.onLoadProgress(100)
            listener?.onPageChanged(0, pdf.pageCount)
        }
    }

    private suspend fun download(url: String): File {
        // The file name comes from the URL's hash, so loading the same URL again overwrites the
        // same file; nothing is reused without a download.
        val file = File(context.cacheDir, "pdf_${url.hashCode()}.pdf")
        OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { response ->
            val body = response.body!!
            // A non-2xx status throws; showPdfFromUrl catches it and reports -1.
            if (!response.isSuccessful) throw IllegalStateException("HTTP ${response.code}")
            val total = body.contentLength()
            var read = 0L
            body.byteStream().use { input ->
                file.outputStream().use { output ->
                    val buffer = ByteArray(8192)
                    var n = input.read(buffer)
                    while (n >= 0) {
                        output.write(buffer, 0, n)
                        read += n
                        // Scaled to 99 so that 100 means the renderer is open: 512000 of 1024000
                        // bytes reports 49. With an unknown length (contentLength -1), no progress
                        // is sent.
                        if (total > 0) withContext(Dispatchers.Main) { listener?.onLoadProgress((read * 99 / total).toInt()) }
                        n = input.read(buffer)
                    }
                }
            }
        }
        return file
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        scope.cancel()
        renderer?.close()
        renderer = null
    }

    private inner class PageAdapter(private val pdf: PdfRenderer) : PagerAdapter() {
        override fun getCount() = pdf.pageCount

        override fun isViewFromObject(view: View, item: Any) = view === item

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val page = pdf.openPage(position)
            val width = container.width.takeIf { it > 0 } ?: resources.displayMetrics.widthPixels
            // The height keeps the page's aspect ratio with integer division. Width 1080 and a 612
            // x 792 page give 1080 * 792 / 612 = 1397. Before layout the container width is 0, so
            // the screen width is used.
            val bitmap = Bitmap.createBitmap(width, width * page.height / page.width, Bitmap.Config.ARGB_8888)
            // Filled white first because rendering draws only page content onto the bitmap, and an
            // unfilled bitmap is transparent.
            bitmap.eraseColor(Color.WHITE)
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
            // PdfRenderer allows one open page at a time, so each page must close before the next
            // instantiateItem.
            page.close()
            val view = PageView(container.context).apply { setImageBitmap(bitmap) }
            container.addView(view, LayoutParams())
            return view
        }

        override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
            container.removeView(item as View)
        }
    }

    /** Page image, pinch-zoomable up to [maxScale] when zoom is on. */
    private inner class PageView(context: Context) : ImageView(context) {
        private val detector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
            override fun onScale(d: ScaleGestureDetector): Boolean {
                // The scale builds on the current one and is clamped to 1..maxScale: scaleX 2 with
                // factor 2 gives 4, clamped to 3.
                val scale = (scaleX * d.scaleFactor).coerceIn(1f, maxScale)
                scaleX = scale
                scaleY = scale
                return true
            }
        })

        init {
            scaleType = ScaleType.FIT_CENTER
        }

        override fun onTouchEvent(event: MotionEvent): Boolean {
            if (!canZoom) return super.onTouchEvent(event)
            detector.onTouchEvent(event)
            // While zoomed in, the pager is kept from intercepting, so drags don't turn the page;
            // at 1x swiping works again.
            parent.requestDisallowInterceptTouchEvent(scaleX > 1f)
            return true
        }
    }
}
