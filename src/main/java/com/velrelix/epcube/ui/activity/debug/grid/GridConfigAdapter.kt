/*
 * Shows one config bean as a RecyclerView list. Row counts and row kinds come from the static
 * helpers of BaseGridConfigVH, and this class builds a matching holder for each kind. Every holder
 * gets the same event flow, exposed read-only as viewEvent, so a single collector receives events
 * from all rows. An item change is either redrawn directly or, for a row inside a named group,
 * emitted as an UpdateItemForGroup event on that flow.
 */
package com.velrelix.epcube.ui.activity.debug.grid

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import com.velrelix.epcube.databinding.ItemGridConfigGroupBinding
import com.velrelix.epcube.databinding.ItemGridConfigItemBinding
import com.velrelix.epcube.databinding.ItemGridConfigSubmitButtonBinding
import com.velrelix.epcube.databinding.ItemGridConfigTitleBinding
import com.velrelix.epcube.ext.SharedFlowEvents
import com.velrelix.epcube.ext.setEvent

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class GridConfigAdapter(private val lifecycleOwner: LifecycleOwner, val bean: GridConfigBean) : RecyclerView.Adapter<BaseGridConfigVH<*>>() {
    /**
     * This flow is shared by every holder created below, and each emission carries a list of
     * events.
     */
    private val _viewEvent: MutableSharedFlow<List<GridConfigEvent>> = SharedFlowEvents<GridConfigEvent>()
    val viewEvent: SharedFlow<List<GridConfigEvent>> = _viewEvent.asSharedFlow()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseGridConfigVH<*> {
        return when (viewType) {
            BaseGridConfigVH.VIEW_TYPE_TITLE -> GridConfigTitleVH(
                lifecycleOwner.lifecycleScope,
                _viewEvent,
                bean,
                ItemGridConfigTitleBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            )

            // Unlike the other rows, the group holder receives the owner itself rather than only
            // its coroutine scope.
            BaseGridConfigVH.VIEW_TYPE_GROUP -> GridConfigGroupVH(
                lifecycleOwner,
                _viewEvent,
                bean,
                ItemGridConfigGroupBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )

            BaseGridConfigVH.VIEW_TYPE_ITEM -> GridConfigItemVH(
                lifecycleOwner.lifecycleScope,
                _viewEvent,
                bean,
                ItemGridConfigItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            )

            else -> GridConfigSubmitButtonVH(
                lifecycleOwner.lifecycleScope,
                _viewEvent,
                bean,
                ItemGridConfigSubmitButtonBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
        }
    }

    /**
     * The kind chosen here must match the holder built in onCreateViewHolder, because binding
     * relies on the position resolving to that kind.
     */
    override fun getItemViewType(position: Int): Int = BaseGridConfigVH.viewType(bean, position)

    override fun getItemCount(): Int = BaseGridConfigVH.childrenCount(bean)

    /**
     * Holders keep the bean from construction, so binding passes only the position and each holder
     * resolves its own row from it.
     */
    override fun onBindViewHolder(holder: BaseGridConfigVH<*>, position: Int) {
        holder.initView(position)
    }

    /**
     * With a null group name, the row at itemPosition is redrawn at once. Otherwise the update is
     * emitted from a coroutine in the owner's lifecycle scope, so no emission happens once that
     * scope is cancelled.
     */
    fun notifyGroupItemChange(itemPosition: Int, groupName: String?) {
        if (groupName == null) {
            notifyItemChanged(itemPosition)
        } else {
            lifecycleOwner.lifecycleScope.launch {
                _viewEvent.setEvent(GridConfigEvent.UpdateItemForGroup(bean, itemPosition, groupName))
            }
        }
    }
}
