/*
 * Copies files from the local file system, and entries from an archive, into the Eclipse
 * workspace, creating missing folders on the way. Each copy first resolves or builds its
 * destination container with createWorkspaceContainer, then writes files, overwriting existing
 * ones while keeping local history. The file copies check cancellation before each entry and
 * report one progress unit per file written.
 */
package com.ibm.webtools.jquery.core.internal.util;

import com.ibm.webtools.jquery.core.internal.archive.ArchiveEntry;
import com.ibm.webtools.jquery.core.internal.archive.ArchiveFile;
import com.ibm.webtools.jquery.core.internal.nls.Messages;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.SubMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;

public final class FileSystemUtil {
	
	/**
	 * Directories in the list are skipped. Each remaining file lands under the destination at its
	 * own parent path with the relativePath prefix stripped, so a flat list of files still
	 * rebuilds their folder structure.
	 */
	public static void copyFiles(List<File> files, IPath relativePath, IPath destinationPath, IProgressMonitor progressMonitor) throws CoreException {
		IContainer destination = createWorkspaceContainer(destinationPath, progressMonitor);
		for (File file : files) {
			if (!file.isDirectory()) {
				copyFile(file, relativePath, destination, progressMonitor);
			}
		}
	}
	
	private static void copyFile(File srcFile, IPath relativePath, IContainer destContainer, IProgressMonitor progressMonitor)
			throws CoreException {
		if (!srcFile.exists()) {
			return;
		}
		
		if (progressMonitor.isCanceled()) {
			throw new OperationCanceledException();
		}
		
		if (srcFile.isFile()) {
			// Example: srcFile /work/lib/js/a.js with relativePath /work (one segment) gives
			// parent /work/lib/js, trimmed to lib/js, so the file goes to destination/lib/js/a.js.
			IPath parent = new Path(srcFile.getPath()).removeLastSegments(1);
			parent = parent.removeFirstSegments(relativePath.segmentCount());
			IContainer parentFolder = destContainer.getFolder(parent);
			
			// getFolder only makes a handle, so a missing folder is created through its full
			// workspace path before the file is written.
			if (!parentFolder.exists()) {
				parentFolder = createWorkspaceContainer(parentFolder.getFullPath(), progressMonitor);
			}
			
			createFile(parentFolder, srcFile, progressMonitor);
			return;
		}

	}
	
	
	public static void importArchiveEntries(ArchiveFile archive, List<ArchiveEntry> entries, IPath destinationPath, IProgressMonitor progressMonitor){
		for (ArchiveEntry entry : entries) {
			if (!entry.isDirectory()) {
				IPath path = entry.getPath();
				IPath target = destinationPath.append(path);
				// Skips an entry unless its target lies strictly below destinationPath.
				if (!destinationPath.isPrefixOf(target) || target.segmentCount() <= destinationPath.segmentCount()) {
					continue;
				}
				try {
					IPath entryParent = path.removeLastSegments(1);
					String entryName = path.lastSegment();
					
					IContainer container = FileSystemUtil.createWorkspaceContainer(destinationPath.append(entryParent), progressMonitor);
					InputStream stream = archive.getInputStream(entry);

					IFile file = container.getFile(new Path(entryName));
					// Existing files are overwritten with KEEP_HISTORY so prior content stays in
					// local history; new files are created with force set.
					if (!file.exists()) {
						file.create(stream, true, progressMonitor);
					} else {
						file.setContents(stream, IResource.KEEP_HISTORY, progressMonitor);
					}

					if (stream != null)
						stream.close();

				} catch (Exception e) {
					// A failure on one entry is printed and the loop moves on to the next entry.
					e.printStackTrace();
				}
			}
		}

	}
	
	/**
	 * Returns the existing member at path, cast to a container. Otherwise it walks the path from
	 * the workspace root segment by segment, reusing existing members and creating each missing
	 * folder with one progress unit.
	 */
	public static IContainer createWorkspaceContainer(IPath path, IProgressMonitor progressMonitor) throws CoreException {
		IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
		
		IContainer container = (IContainer) root.findMember(path);
		if (container != null) {
			return container;
		}
		
		IContainer current = root;
		String segment;
		
		for (int n = 0, segmentCount = path.segmentCount(); n < segmentCount; n++) {
			segment = path.segment(n);
			IResource resource = current.findMember(segment);
			if (resource == null) {
				IFolder folder = current.getFolder(new Path(segment));
				folder.create(false, true, new SubProgressMonitor(progressMonitor, 1));
				current = folder;
			} else {
				current = (IContainer) resource;
			}
		}
		
		return current;
	}

	/**
	 * Writes srcFile's bytes into a same-named file in destContainer, replacing contents with
	 * history kept if the file exists. A source that cannot be opened is skipped, yet one progress
	 * unit is still reported.
	 */
	private static void createFile(IContainer destContainer, File srcFile, IProgressMonitor progressMonitor)
			throws CoreException {
		progressMonitor.subTask(srcFile.getAbsolutePath());
		IFile file = destContainer.getFile(new Path(srcFile.getName()));
		InputStream contents = null;

		try {
			contents = new FileInputStream(srcFile);
			if (file.exists()) {
				file.setContents(contents, IResource.KEEP_HISTORY, null);
			} else {
				file.create(contents, false, null);
			}
		} catch (FileNotFoundException e) {
			// Do Nothing
		} finally {
			if (contents != null) {
				try {
					contents.close();
				} catch (IOException e) {
				}
			}
		}
		progressMonitor.worked(1);
	}

	/**
	 * Does nothing when source does not exist. Of 100 progress units, 1 goes to building the
	 * destination container and 99 to the recursive copy.
	 */
	public static void importDirectory(String source, IPath destination, IProgressMonitor monitor) throws CoreException {
		File file = new File(source);
		if (file.exists()) {
			SubMonitor subMonitor = SubMonitor.convert(monitor, Messages.Importing_resources, 100);
			IContainer destFolder = createWorkspaceContainer(destination, subMonitor.newChild(1));
			copyFiles(file, destFolder, subMonitor.newChild(99));
		}
	}
	
	/**
	 * A file is written directly, while a directory becomes a same-named folder whose children are
	 * copied recursively, so importing /tmp/lib yields destContainer/lib/...
	 */
	public static void copyFiles(File srcFile, IContainer destContainer, IProgressMonitor progressMonitor)
			throws CoreException {
		if (!srcFile.exists()) {
			return;
		}
		
		if (progressMonitor.isCanceled()) {
			throw new OperationCanceledException();
		}
		
		if (srcFile.isFile()) {
			createFile(destContainer, srcFile, progressMonitor);
			return;
		}

		IContainer folder = createFolder(destContainer, srcFile.getName());

		File[] srcContent = srcFile.listFiles();
		for (int i = 0; i < srcContent.length; i++) {
			copyFiles(srcContent[i], folder, progressMonitor);
		}
	}

	/**
	 * Creates the folder only when absent, with force off and local on, and returns its handle
	 * either way.
	 */
	private static IContainer createFolder(IContainer destContainer, String name) throws CoreException {
		IFolder newFolder = destContainer.getFolder(new Path(name));
		if (!newFolder.exists()) {
			newFolder.create(false, true, null);
		}
		return newFolder;
	}
}
