// Stand-in for Dynamsoft's BarcodeReaderException, written for this project.
package com.dynamsoft.dbr;

public class BarcodeReaderException extends Exception {
    public BarcodeReaderException(String message) { super(message); }
}
