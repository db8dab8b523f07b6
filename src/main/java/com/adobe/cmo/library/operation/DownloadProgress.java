/*
 * Holds four byte counts for a download: total, downloaded, validated and extracted. Every count
 * except total starts at zero. equals and hashCode compare all four counts by value, so two
 * snapshots with the same numbers are equal. override copies this object's counts into another
 * instance, using any non-null argument in place of the copied value. In this class only the
 * downloaded count has a setter; validated and extracted change only through override.
 */
package com.adobe.cmo.library.operation;

/**
 * Object containing progress information for an active download operation
 */
public class DownloadProgress {
	// fields
	private long                       _totalBytes     = 0;
	private long                       _bytesDownloaded  = 0;
	private long 					   _bytesValidated 	= 0;
	private long 					   _bytesExtracted	= 0;
	

	/**
	 * Constructor for {@link DownloadProgress} which requires an initial total
	 * byte count
	 */
	public DownloadProgress(long total) {
		_totalBytes = total;
	}

	/**
	 * Protected, so only subclasses and this package can move the downloaded count.
	 */
	protected void setBytesDownloaded(long current){
		_bytesDownloaded = current;
	}


	// getter methods
	/**
	 * The maximum size of the file being downloaded
	 */
	public long getTotalBytes() {
		return _totalBytes;
	}

	/**
	 * The number of bytes downloaded
	 */
	public long getBytesDownloaded() {
		return _bytesDownloaded;
	}

	public long getBytesValidated() {
		return _bytesValidated;
	}

	public long getBytesExtracted() {
		return _bytesExtracted;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Folds each long into an int by XOR-ing its high and low 32 bits; for 2^32+5 that gives 1
		// XOR 5, which is 4.
		result = prime * result + (int) (_bytesDownloaded ^ (_bytesDownloaded >>> 32));
		result = prime * result + (int) (_bytesExtracted ^ (_bytesExtracted >>> 32));
		result = prime * result + (int) (_bytesValidated ^ (_bytesValidated >>> 32));
		result = prime * result + (int) (_totalBytes ^ (_totalBytes >>> 32));
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Compares exact runtime classes, so a subclass instance never equals a plain
		// DownloadProgress that has the same counts.
		if (getClass() != obj.getClass())
			return false;
		DownloadProgress other = (DownloadProgress) obj;
		if (_bytesDownloaded != other._bytesDownloaded)
			return false;
		if (_bytesExtracted != other._bytesExtracted)
			return false;
		if (_bytesValidated != other._bytesValidated)
			return false;
		if (_totalBytes != other._totalBytes)
			return false;
		return true;
	}

	/**
	 * Writes into newProgress and leaves this object unchanged; a null argument keeps this
	 * object's value. With total 100 and downloaded 40, override(p, null, 60L, null, null) gives p
	 * total 100 and downloaded 60. Note that extracted comes before validated in the parameter
	 * order.
	 */
	protected void override(DownloadProgress newProgress, Long totalBytes,
							Long bytesDownloaded, Long extractedBytes, Long validatedBytes) {
		newProgress._totalBytes = (totalBytes != null) ? totalBytes : this._totalBytes;
		newProgress._bytesDownloaded =  (bytesDownloaded != null) ? bytesDownloaded : this._bytesDownloaded;
		newProgress._bytesValidated = (validatedBytes != null) ? validatedBytes : this._bytesValidated;
		newProgress._bytesExtracted = (extractedBytes != null) ? extractedBytes : this._bytesExtracted;
	}
}
