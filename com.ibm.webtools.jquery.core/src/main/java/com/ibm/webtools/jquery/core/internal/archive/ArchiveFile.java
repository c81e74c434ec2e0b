package com.ibm.webtools.jquery.core.internal.archive;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

import org.eclipse.core.runtime.IPath;
import org.eclipse.ui.internal.wizards.datatransfer.TarEntry;
import org.eclipse.ui.internal.wizards.datatransfer.TarException;
import org.eclipse.ui.internal.wizards.datatransfer.TarFile;

/**
 * Utility class for handling operations that are common to Tar and ZIP Files.
 */
public class ArchiveFile {

	public static final int UNKNOWN_FILE = 0;
	public static final int TAR_FILE = 1;
	public static final int ZIP_FILE = 2;

	private final File file;
	private Object model;
	private ArchiveEntry[] baseEntries;

	public ArchiveFile(File file) {
		this.file = file;
	}

	/**
	 * Returns the type of the archive file.
	 * 
	 * @return the type of the file
	 *         <ol start="0">
	 *         <li>for unknown file
	 *         <li>for tar file,
	 *         <li>for zip file
	 *         </ol>
	 */
	public int getType() {
		Object model = getModel();
		if (model instanceof ZipFile) {
			return ZIP_FILE;
		} else if (model instanceof TarFile) {
			return TAR_FILE;
		}
		return UNKNOWN_FILE;
	}

	/**
	 * Returns all top-level entries of this archive.
	 * 
	 * @return entries in the archive
	 */
	public ArchiveEntry[] getEntries() {
		// Filled when the archive parses as a zip or a tar; otherwise null.
		getModel();
		return baseEntries;
	}

	/**
	 * Returns an input stream of the archive file
	 * 
	 * @param entry
	 * @return input stream of archived file
	 * @throws Exception
	 *             if the stream cannot be opened
	 */
	public InputStream getInputStream(ArchiveEntry entry) throws Exception {
		if (getType() == ZIP_FILE) {
			ZipFile baseFile = (ZipFile) getModel();
			// The entry must wrap a ZipEntry; one built from an IPath directory fails this cast.
			ZipEntry baseEntry = (ZipEntry) entry.getUnderlyingEntry();
			return baseFile.getInputStream(baseEntry);
		} else if (getType() == TAR_FILE) {
			TarFile baseFile = (TarFile) getModel();
			TarEntry baseEntry = (TarEntry) entry.getUnderlyingEntry();
			return baseFile.getInputStream(baseEntry);
		}
		// An unknown archive type yields null rather than a stream.
		return null;
	}

	private Object getModel() {
		if (model == null) {
			initModel();
		}
		return model;
	}

	private void initModel() {
		// Parse failures are swallowed. If neither parse succeeds, model stays null, getType
		// reports UNKNOWN_FILE and getModel retries on its next call.
		if (file.exists() && file.isFile()) {
			try {
				initZipFile();
			} catch (ZipException e) {
				// not a zip file
			} catch (IOException e) {
				// ignored
			}
			try {
				initTarFile();
			} catch (TarException e) {
				// not a tar file
			} catch (IOException e) {
				// ignored
			}
		}

	}

	/**
	 * Closes the archive. It is opened again when it is next read.
	 */
	public void close() {
		try {
			if (model instanceof ZipFile) {
				((ZipFile) model).close();
			} else if (model instanceof TarFile) {
				((TarFile) model).close();
			}
		} catch (IOException e) {
			// the archive is only read, so nothing is lost
		}
		model = null;
	}

	private void initZipFile() throws ZipException, IOException {
		ZipFile zip = new ZipFile(file);
		model = zip;
		initEntries(zip.entries());
	}

	/**
	 * Builds the tree of top-level entries from the archive's ZipEntry or TarEntry objects.
	 */
	private void initEntries(Enumeration<?> archiveEntries) {
		// to get directory hierarchy parsed (zip entries aren't mapped back to a FS
		// hierarchy if we want to know them), we have to go through all entries and construct that ourselves here
		Map<IPath, ArchiveEntry> directories = new HashMap<IPath, ArchiveEntry>();
		Set<ArchiveEntry> files = new HashSet<ArchiveEntry>();
		while (archiveEntries.hasMoreElements()) {
			ArchiveEntry entry = new ArchiveEntry(archiveEntries.nextElement());
			if (entry.isDirectory()) {
				IPath path = entry.getPath();
				directories.put(path, entry);
			} else {
				files.add(entry);
				// For "a/b/c.js" the loop below registers "a/b" and then "a".
				IPath path = entry.getPath().removeLastSegments(1);
				// register every ancestor directory of the file
				while (path.segmentCount() >= 1) {
					ArchiveEntry pathEntry = new ArchiveEntry(path);
					// put replaces anything already stored for this path, including an entry made
					// from an explicit directory entry.
					directories.put(path, pathEntry);
					path = path.removeLastSegments(1);
				}
			}
		}
	
		// hook up the hierarchy now
		Set<ArchiveEntry> topLevel = new HashSet<ArchiveEntry>();
		
		// add files to the hierarchy (directories of all these exist)
		for (ArchiveEntry file : files) {
			IPath filePath = file.getPath();
			// A single-segment name lies at the archive root.
			if (filePath.segmentCount() == 1) {
				topLevel.add(file);
			} else {
				filePath = filePath.removeLastSegments(1);
				// Every ancestor of every file was registered above, so parent is not null here.
				ArchiveEntry parent = directories.get(filePath);
				parent.addChild(file);
			}
		}

		// add directories to hierarchy now
		for (IPath currentPath : directories.keySet()) {
			if (currentPath.segmentCount() == 1) {
				topLevel.add(directories.get(currentPath));
			} else {
				IPath parentPath = currentPath.removeLastSegments(1);
				ArchiveEntry parent = directories.get(parentPath);
				// An explicit directory whose parent was never registered, such as "a/b/" listed
				// with no "a/" and no files, is left out of the tree.
				if (parent != null) {
					parent.addChild(directories.get(currentPath));
				}
			}
		}
		
		// Top-level order follows HashSet iteration, not archive order.
		baseEntries = topLevel.toArray(new ArchiveEntry[topLevel.size()]);
	}

	private void initTarFile() throws TarException, IOException {
		TarFile tar = new TarFile(file);
		model = tar;
		initEntries(tar.entries());
	}

}
