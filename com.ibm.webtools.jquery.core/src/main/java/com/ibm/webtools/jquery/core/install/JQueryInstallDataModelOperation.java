package com.ibm.webtools.jquery.core.install;

import com.ibm.webtools.jquery.core.internal.JQueryCorePlugin;
import com.ibm.webtools.jquery.core.internal.archive.ArchiveEntry;
import com.ibm.webtools.jquery.core.internal.archive.ArchiveFile;
import com.ibm.webtools.jquery.core.internal.util.FileSystemUtil;

import java.io.File;
import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.wst.common.componentcore.internal.util.ComponentUtilities;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelOperation;

public class JQueryInstallDataModelOperation extends AbstractDataModelOperation implements IJQueryInstallModelProperties {

	public JQueryInstallDataModelOperation() {
	}
	
	/**
	 * Copies the selected jQuery Mobile resources into the root folder of the destination
	 * project's web component, not the project root. DESTINATION_PROJECT must hold an IProject,
	 * because of the cast below. Only a CoreException becomes an error status; any other exception
	 * propagates to the caller. Nothing is copied when installing is off.
	 */
	public IStatus execute(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		IStatus status = Status.OK_STATUS;
		try {
			IContainer container = (IProject)model.getProperty(DESTINATION_PROJECT);
			IVirtualComponent webComponent = ComponentUtilities.findComponent(container);
			// Files land in the folder that backs the component root, so the destination path is a
			// full workspace path to that folder.
			IContainer webContainer = webComponent.getRootFolder().getUnderlyingFolder();
			IPath destinationPath = webContainer.getFullPath();
			// if we are installing jquery
			if (model.getBooleanProperty(INSTALL_JQUERY_MOBILE)) {
				
				// check what the user has selected (archive or unpacked jQuery Mobile)
				Object jqueryMobileObject = model.getProperty(JQUERY_MOBILE_OBJECT);
				// The provider stores either an ArchiveFile or a plain File here. The runtime type
				// therefore decides how the resource list is cast: ArchiveEntry items for an
				// archive, File items otherwise.
				if (jqueryMobileObject instanceof ArchiveFile) {
					ArchiveFile archive = (ArchiveFile)jqueryMobileObject;
					// getting user defined properties
					@SuppressWarnings("unchecked")
					List<ArchiveEntry> entries = (List<ArchiveEntry>)model.getProperty(JQUERY_MOBILE_RESOURCES);
					// import the entries to the given container
					FileSystemUtil.importArchiveEntries(archive, entries, destinationPath, monitor);
				} else {
					// Since selection is not an archive, assume unpacked jQuery Mobile was selected.
					@SuppressWarnings("unchecked")
					List<File> selectedFilesToImport = (List<File>)model.getProperty(JQUERY_MOBILE_RESOURCES);
					String path = model.getStringProperty(JQUERY_MOBILE_PATH);
					// The selected files are copied relative to the path the user chose.
					FileSystemUtil.copyFiles(selectedFilesToImport, new Path(path), destinationPath, monitor);
				}
			}
		} catch (CoreException e) {
			// Only the exception message is kept. The operation still returns normally, so callers
			// must check the status and not rely on an exception.
			status = new Status(IStatus.ERROR, JQueryCorePlugin.PLUGIN_ID, e.getMessage());
		}
		return status;
	}	
}
