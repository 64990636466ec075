/*
 * An empty final class that declares no fields or methods.
 */
package com.velrelix.epcube.app;

public final class BaseApplication_ComponentTreeDeps {
}
