/*
 * Builds the language dropdown options in the constructor and picks the set by region. JP gets
 * Japanese then English, EU gets English, Spanish and Italian, and every other build gets English
 * and Spanish. The option whose value equals the stored language index from LanguageUtil is
 * flagged as checked before the list goes to setList. Binding shows each row's title, text and a
 * checked or unchecked icon, and hides the divider on the last row. Selection lives only in the
 * beans' isCheck flags, which nothing here changes after construction.
 */
package com.velrelix.epcube.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isGone
import com.brilevik.base.utils.LanguageUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.velrelix.epcube.R
import com.velrelix.epcube.app.BaseApplication
import com.velrelix.epcube.databinding.ItemLanguageDropdownBinding

//语言绑定类
class LanguageAdapter(context: Context) :
    BaseQuickAdapter<LanguageBean, BaseViewBindingHolder<ItemLanguageDropdownBinding>>(R.layout.item_language_dropdown) {

    /**
     * Compared against each option's value, not its list position.
     */
    private var checkIndex = 0

    init {
        // Default set, used only when neither the JP nor the EU check holds.
        val language = arrayOf(
            LanguageBean(
                context.resources.getString(R.string.language_english_title),
                context.resources.getString(R.string.language_english_text),
                0
            ),
            LanguageBean(
                context.resources.getString(R.string.language_spanish_title),
                context.resources.getString(R.string.language_spanish_text),
                2
            ),
        ).toMutableList()
        // JP is tested first, so it wins if both checks were true.
        if (BaseApplication.isJP()) {
            //日本项目显示日文
            language.apply {
                // The list is refilled in place, so the same list object reaches setList below.
                clear()
                addAll(
                    arrayOf(
                        LanguageBean(
                            context.resources.getString(R.string.language_japanese_title),
                            context.resources.getString(R.string.language_japanese_text),
                            1
                        ),
                        LanguageBean(
                            context.resources.getString(R.string.language_english_title),
                            context.resources.getString(R.string.language_english_text),
                            0
                        )
                    )
                )
            }


        } else if (BaseApplication.isEU()) {
            language.apply {
                clear()
                addAll(
                    arrayOf(
                        LanguageBean(
                            context.resources.getString(R.string.language_english_title),
                            context.resources.getString(R.string.language_english_text),
                            0
                        ),
                        LanguageBean(
                            context.resources.getString(R.string.language_spanish_title),
                            context.resources.getString(R.string.language_spanish_text),
                            2
                        ),
                        LanguageBean(
                            context.resources.getString(R.string.language_italian_title),
                            context.resources.getString(R.string.language_italian_text),
                            4
                        )
                    )
                )
            }
        }

        // 获取当前语言选中项
        checkIndex = LanguageUtil.getLanguageIndex(context)
        // If no value matches, no row is checked. For example, a stored index of 4 on a JP build
        // matches neither 1 nor 0.
        language.forEach { data ->
            if (data.value == checkIndex) {
                data.isCheck = true
            }
        }
        // Replaces the adapter's data with the region's options.
        setList(language)
    }

    override fun onCreateDefViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewBindingHolder<ItemLanguageDropdownBinding> {
        return BaseViewBindingHolder(
            ItemLanguageDropdownBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
        )
    }

    override fun convert(
        holder: BaseViewBindingHolder<ItemLanguageDropdownBinding>,
        item: LanguageBean
    ) {
        val position = holder.bindingAdapterPosition
        holder.viewBinding.apply {
            tvTitle.text = item.title
            tvText.text = item.text
            // context here is the adapter's own context; the constructor argument is not stored.
            ivCheck.setImageDrawable(
                context.getDrawable(
                    if (item.isCheck) {
                        R.drawable.ic_checked_20
                    } else {
                        R.drawable.icon_unsele_20
                    }
                )
            )
            // With three EU options, the divider is gone only on position 2.
            viewLine.isGone = position == data.size - 1
        }
    }
}
