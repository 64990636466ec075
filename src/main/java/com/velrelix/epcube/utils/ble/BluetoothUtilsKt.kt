package com.velrelix.epcube.utils.ble
