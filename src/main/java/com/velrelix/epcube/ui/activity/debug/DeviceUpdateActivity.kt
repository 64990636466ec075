package com.velrelix.epcube.ui.activity.debug
