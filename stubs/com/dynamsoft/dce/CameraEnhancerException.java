// Stand-in for Dynamsoft's CameraEnhancerException, written for this project.
package com.dynamsoft.dce;

public class CameraEnhancerException extends Exception {
    public CameraEnhancerException(String message) { super(message); }
}
