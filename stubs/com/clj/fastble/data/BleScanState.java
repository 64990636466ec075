// Stand-in for FastBle's BleScanState, written for this project.
package com.clj.fastble.data;

public enum BleScanState { STATE_IDLE, STATE_SCANNING }
