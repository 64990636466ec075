/*
 * Routes device-list popup events into the home fragment: a selection switches the view model's
 * device, and the add action launches a location permission request.
 */
package com.velrelix.epcube.ui.fragment

import com.brilevik.base.base.BasePopupWindow
import com.brilevik.base.helper.Permission
import com.velrelix.epcube.data.netbean.HomeDeviceBean
import com.velrelix.epcube.ui.pop.ListPopup

class DeviceSelectListener(
    private val homeFragment: HomeFragment,
) : ListPopup.OnListener<HomeDeviceBean> {
    override fun onSelected(popupWindow: BasePopupWindow, position: Int, data: HomeDeviceBean) {
        // Throws if the chosen device has no id.
        homeFragment.mViewModel.switchDevice(data.id!!)
    }

    override fun addDevice() {
        homeFragment.permission.launch(Permission.Group.LOCATION)
    }
}
