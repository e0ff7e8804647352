/*
 * Stand-in for the host's error handling: logs to the plug-in's log, or to System.err where there is none.
 */
package com.xj.miremex.util;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Status;
import org.osgi.framework.Bundle;

public class ErrorHandlingUtils {
    /** Logs a message of the given {@link IStatus} severity. */
    public static void log(Plugin plugin, int severity, String message) {
        log(plugin, severity, message, null);
    }

    public static void log(Plugin plugin, Exception e) {
        log(plugin, IStatus.ERROR, e.toString(), e);
    }

    public static void log(Plugin plugin, String message, Exception e) {
        log(plugin, IStatus.ERROR, message, e);
    }

    /**
     * A plug-in has a log only inside a running OSGi framework; a null plug-in (not started or
     * stopped), one without a bundle (a plain JVM) or one whose log fails writes to System.err.
     */
    private static void log(Plugin plugin, int severity, String message, Throwable e) {
        Bundle bundle = plugin != null ? plugin.getBundle() : null;
        if (bundle != null) {
            try {
                plugin.getLog().log(new Status(severity, bundle.getSymbolicName(), message, e));
                return;
            } catch (RuntimeException noFramework) {
                // falls back to System.err
            }
        }
        String label = severity == IStatus.ERROR ? "ERROR" : severity == IStatus.WARNING ? "WARNING" : severity == IStatus.INFO ? "INFO" : "LOG";
        System.err.println(label + ": " + message);
        if (e != null)
            e.printStackTrace();
    }
}
