package com.adobe.cmo;

/**
 * Each constant carries a fixed numeric code available through getCode(). Exception messages show
 * the constant name, not this number.
 */
public enum ViewerExceptionCode {

	/*
	 * 1000 - Network unavailable
	 */
	NETWORK_UNAVAILABLE(1000),

	/*
	 * 1200 - Unknown error
	 */
	UNKNOWN_ERROR(1200),

	/*
	 * 1210 - Ticket is invalid
	 */
	INVALID_TICKET(1210),

	/*
	 * 1400 - Invalid arguments
	 */
	INVALID_ARGUMENTS(1400),

	/*
	 * 1410 - Requested resource not found
	 */
	NOT_FOUND(1410),

	/*
	 * 1420 - Service unavailable
	 */
	SERVICE_UNAVAILABLE(1420),

	/*
	 * 1430 - Unauthorized
	 */
	UNAUTHORIZED(1430),

	/*
	 * 1440 - Invalid purchase
	 */
	INVALID_PURCHASE(1440),

	/*
	 * 1450 - Invalid broker
	 */
	INVALID_BROKER(1450),

	/*
	 * 1460 - Store is down
	 */
	STORE_DOWN(1460),

	/*
	 * 1470 - Publication configuration error
	 */
	PUBLICATION_CONFIGURATION(1470),

	/*
	 * 1480 - Verification failed
	 */
	VERIFICATION_FAILED(1480),

	/*
	 * 1490 - Invalid credentials
	 */
	INVALID_CREDENTIALS(1490),

	/*
	 * 1600 - Bad response
	 */
	BAD_RESPONSE(1600),

	/*
	 * 1610 - Unexpected content type
	 */
	UNEXPECTED_CONTENT_TYPE(1610),

	/*
	 * 1800 - Internal server error
	 */
	INTERNAL_SERVER_ERROR(1800),

	/*
	 * 1810 - Parse error
	 */
	PARSE_ERROR(1810),

	/*
	 * 2000 - Double completion
	 */
	DOUBLE_COMPLETION(2000),

	/*
	 * 2010 - Invalid operation state
	 */
	INVALID_OPERATION_STATE(2010),

	/*
	 * 2200 - App version not supported
	 */
	APP_VERSION_NOT_SUPPORTED(2200),

	/*
	 * 2210 - Download complete not accepted
	 */
	DOWNLOAD_COMPLETE_NOT_ACCEPTED(2210),

	/*
	 * 2220 - Download failed verification
	 */
	DOWNLOAD_VERIFICATION_FAILED(2220),

	/*
	 * 2230 - Entitlement verification failed
	 */
	ENTITLEMENT_VERIFICATION_FAILED(2230),

	/*
	 * 2240 - Not enough space to download
	 */
	NOT_ENOUGH_SPACE_TO_DOWNLOAD(2240),

	/*
	 * 2250 - SD filesystem error
	 */
	SD_FILESYSTEM_ERROR(2250),

	/*
	 * 2260 - External storage error
	 */
	EXTERNAL_STORAGE_ERROR(2260),

	/*
	 * 2270 - Folio format version not supported
	 */
	FOLIO_FORMAT_VERSION_NOT_SUPPORTED(2270),

	/*
	 * 2280 - Download of article assets failed
	 */
	DOWNLOAD_ARTICLE_ASSETS_FAILED(2280),

	/*
	 * 2400 - No free disk space
	 */
	NO_FREE_DISK_SPACE(2400),

	/*
	 * 2410 - Fulfillment error
	 */
	FULFILLMENT_ERROR(2410),

	/*
	 * 2420 - Entitlement error
	 */
	ENTITLEMENT_ERROR(2420),

	/*
	 * 2600 - Internal filesystem error
	 */
	INTERNAL_FILESYSTEM_EXCEPTION(2600),

	/*
	 * 2610 - Extraction error
	 */
	EXTRACTION_EXCEPTION(2610),

	/*
	 * 2620 - MD5 does not match the expected value
	 */
	INVALID_MD5(2620),

	/*
	 * 2800 - Purchasing error
	 */
	PURCHASING_EXCEPTION(2800);

	/**
	 * Nothing here enforces uniqueness. Two constants given the same number could not be told
	 * apart by getCode().
	 */
	private final int _code;

	ViewerExceptionCode(int code) {
		_code = code;
	}

	/**
	 * Use this instead of ordinal() when a stable number is needed. The ordinal shifts if
	 * constants are reordered; this value does not.
	 */
	public int getCode() {
		return _code;
	}

}
