// Stand-in for Dynamsoft's EnumConflictMode, written for this project.
package com.dynamsoft.dbr;

public enum EnumConflictMode { CM_IGNORE, CM_OVERWRITE }
