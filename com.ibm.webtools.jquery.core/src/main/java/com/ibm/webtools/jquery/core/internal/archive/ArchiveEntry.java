package com.ibm.webtools.jquery.core.internal.archive;

import java.util.HashSet;
import java.util.Set;
import java.util.zip.ZipEntry;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.ui.internal.wizards.datatransfer.TarEntry;

/**
 * Wrapper object around an archive entry.
 * 
 * ZipEntry and TarEntry objects don't store info about their position of where
 * a file lies in a directory hierarchy. We store that here instead if we want
 * to.
 */
public class ArchiveEntry {
	/**
	 * Holds a ZipEntry, a TarEntry, or an IPath for a directory that is only implied by a file's
	 * path and has no entry of its own.
	 */
	private final Object baseEntry;
	public Set<ArchiveEntry> children;

	public ArchiveEntry(Object baseEntry) {
		this.baseEntry = baseEntry;
		children = new HashSet<ArchiveEntry>();
	}
	
	public ArchiveEntry[] getChildren() {
		return children.toArray(new ArchiveEntry[children.size()]);
	}
	
	public IPath getPath() {
		if (baseEntry instanceof ZipEntry) {
			return new Path(((ZipEntry)baseEntry).getName());
		} else if (baseEntry instanceof TarEntry) {
			return new Path(((TarEntry)baseEntry).getName());
		} else if (baseEntry instanceof IPath) {
			return (IPath) baseEntry;
		}
		// Any other kind of base entry has no path; toString then falls back to the default.
		return null;
	}

	public Object getUnderlyingEntry() {
		return baseEntry;
	}
	
	public boolean isDirectory() {
		if (baseEntry instanceof ZipEntry) {
			ZipEntry zipEntry = (ZipEntry)baseEntry;
			return zipEntry.isDirectory();
		} else if (baseEntry instanceof TarEntry) {
			if (((TarEntry)baseEntry).getFileType() == TarEntry.DIRECTORY) {
				return true;
			}
			return false;
		} else if (baseEntry instanceof IPath) {
			// An IPath is only stored for directories built from a file's ancestors, so it always
			// counts as a directory.
			return true;
		}
		return false;
	}

	public void addChild(ArchiveEntry child) {
		children.add(child);
	}
	
	@Override
	public String toString() {
		IPath path = getPath();
		if (path != null) {
			if (path.segmentCount() > 0) {
				return path.lastSegment();
			}
		}
		// Used when there is no path or the path has zero segments.
		return super.toString();
	}

}
