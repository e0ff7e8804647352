/*
 * Stand-in for the Eclipse workspace of the host: IProject, IFolder and IFile over java.io.File, without OSGi.
 */
package com.xj.miremex.workspace;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.Arrays;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;

/**
 * Each resource is a {@link Proxy} that answers only what the plug-in calls: getFolder, getFile (by
 * name or relative path), exists, create (folders), members, delete (folders with their contents),
 * getLocation, refreshLocal (nothing to refresh), getName, equals, hashCode and toString. Any other
 * method throws UnsupportedOperationException.
 */
public class FileWorkspace implements InvocationHandler {
    private final Class<? extends IResource> type;
    private final File file;

    private FileWorkspace(Class<? extends IResource> type, File file) {
        this.type = type;
        this.file = file.getAbsoluteFile();
    }

    /** The project whose folder is <code>root</code>. */
    public static IProject project(File root) {
        return resource(IProject.class, root);
    }

    private static <T extends IResource> T resource(Class<T> type, File file) {
        return type.cast(Proxy.newProxyInstance(FileWorkspace.class.getClassLoader(), new Class<?>[] { type }, new FileWorkspace(type, file)));
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        boolean flagFirst = args != null && args[0] instanceof Boolean;
        switch (method.getName() + "/" + (args == null ? 0 : args.length)) {
        case "getFolder/1":
            return resource(IFolder.class, child(args[0]));
        case "getFile/1":
            return resource(IFile.class, child(args[0]));
        case "exists/0":
            return type == IFile.class ? file.isFile() : file.isDirectory();
        case "create/3":
            // Only force set to true is served here, and force false throws
            // UnsupportedOperationException, where Eclipse also creates with force false; mkdirs
            // also makes missing parent folders, where Eclipse fails when the parent does not
            // exist.
            if (type != IFolder.class || !flagFirst)
                break;
            if (!file.mkdirs())
                throw failure("Couldn't create");
            return null;
        case "members/0":
            File[] children = file.listFiles();
            if (children == null)
                throw failure("No folder");
            Arrays.sort(children);
            IResource[] members = new IResource[children.length];
            for (int i = 0; i < children.length; i++)
                members[i] = children[i].isDirectory() ? resource(IFolder.class, children[i]) : resource(IFile.class, children[i]);
            return members;
        case "delete/2":
            // Only force set to true is served here, and force false throws
            // UnsupportedOperationException, where Eclipse also deletes with force false.
            if (!flagFirst)
                break;
            delete(file);
            return null;
        case "getLocation/0":
            return new Path(file.getPath());
        case "refreshLocal/2":
            // Nothing is refreshed in this stub, unlike Eclipse, which brings its resource tree in
            // line with the disk.
            return null;
        case "getName/0":
            return file.getName();
        case "equals/1":
            return args[0] != null && Proxy.isProxyClass(args[0].getClass()) && equals(Proxy.getInvocationHandler(args[0]));
        case "hashCode/0":
            return hashCode();
        case "toString/0":
            return toString();
        }
        throw new UnsupportedOperationException(type.getSimpleName() + "." + method.getName() + " in the file workspace");
    }

    /** A name or a relative path (IPath) under this resource. */
    private File child(Object name) {
        return new File(file, name instanceof IPath ? ((IPath) name).toOSString() : (String) name);
    }

    private void delete(File f) throws CoreException {
        File[] children = f.listFiles();
        if (children != null)
            for (File child : children)
                delete(child);
        try {
            Files.deleteIfExists(f.toPath());
        } catch (IOException e) {
            throw failure("Couldn't delete " + f + ": " + e);
        }
    }

    private CoreException failure(String message) {
        return new CoreException(new Status(IStatus.ERROR, "org.eclipse.core.resources", message + ": " + file));
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof FileWorkspace && ((FileWorkspace) other).type == type && ((FileWorkspace) other).file.equals(file);
    }

    @Override
    public int hashCode() {
        return file.hashCode();
    }

    @Override
    public String toString() {
        // The letter is followed by the absolute file-system path, where Eclipse gives the
        // resource's path in the workspace.
        return (type == IProject.class ? "P" : type == IFolder.class ? "F" : "L") + new Path(file.getPath()).makeAbsolute();
    }
}
