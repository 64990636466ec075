/*
 * Renders a WebView's content into an A4 PDF at 600 dpi with no margins, using the print adapter
 * that the WebView creates. Layout runs first; once it finishes, the file is opened (created or
 * truncated) and all pages are written to it. Each path ends in one listener call: success with
 * the file, or an error from layout, from opening the file or from writing. The descriptor is
 * closed before the listener hears how the write ended.
 */
package android.print;

import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.webkit.WebView;

import java.io.File;

/** Prints a WebView into a PDF file; lives in android.print to reach the print callbacks' constructors. */
public class PDFPrint {

    public interface OnPDFPrintListener {
        void onSuccess(File file);

        void onError(Exception e);
    }

    public static void generatePDFFromWebView(final File file, WebView webView, final OnPDFPrintListener listener) {
        final PrintAttributes attributes = new PrintAttributes.Builder()
                .setMediaSize(PrintAttributes.MediaSize.ISO_A4)
                .setResolution(new PrintAttributes.Resolution("pdf", "pdf", 600, 600))
                .setMinMargins(PrintAttributes.Margins.NO_MARGINS)
                .build();
        final PrintDocumentAdapter adapter = webView.createPrintDocumentAdapter(file.getName());
        // Called directly with no previous attributes, no cancellation signal and no extras; the
        // callback may run later.
        adapter.onLayout(null, attributes, null, new PrintDocumentAdapter.LayoutResultCallback() {
            @Override
            public void onLayoutFinished(PrintDocumentInfo info, boolean changed) {
                final ParcelFileDescriptor output;
                try {
                    output = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_CREATE
                            | ParcelFileDescriptor.MODE_TRUNCATE | ParcelFileDescriptor.MODE_READ_WRITE);
                } catch (Exception e) {
                    listener.onError(e);
                    return;
                }
                // ALL_PAGES asks for the whole document, and the fresh CancellationSignal is never
                // cancelled here.
                adapter.onWrite(new PageRange[]{PageRange.ALL_PAGES}, output, new CancellationSignal(),
                        new PrintDocumentAdapter.WriteResultCallback() {
                            @Override
                            public void onWriteFinished(PageRange[] pages) {
                                close(output);
                                listener.onSuccess(file);
                            }

                            @Override
                            public void onWriteFailed(CharSequence error) {
                                close(output);
                                listener.onError(new Exception(String.valueOf(error)));
                            }
                        });
            }

            @Override
            public void onLayoutFailed(CharSequence error) {
                listener.onError(new Exception(String.valueOf(error)));
            }
        }, null);
    }

    /**
     * Errors from close are ignored, so the listener call after it still runs.
     */
    private static void close(ParcelFileDescriptor output) {
        try {
            output.close();
        } catch (Exception ignored) {
        }
    }
}
