/*
 * Contract for monitoring folio downloads, learning of archived folios and trimming the download
 * queue.
 */
package com.adobe.cmo.library.operation;

import com.adobe.cmo.model.Folio;

public interface DownloadManager {
	public void monitor(BaseFolioDownload<?> download);

	public void informOfArchive(Folio folio);

	public void clearDownloadQueueExceptTop();
}
