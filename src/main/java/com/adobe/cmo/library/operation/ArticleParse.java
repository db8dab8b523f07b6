/*
 * Parses the Folio.xml in an article's root folder into an ArticleDescriptor and applies it to the
 * article under the operation's _key. Right binding is passed through to the reader unchanged. A
 * missing file or a parse failure sends a client error event with the folio and article ids,
 * writes a diagnostic log line, and rethrows the same exception. Any other exception passes out of
 * doWork without logging. The five @Inject fields are null until the object has been injected, so
 * injection must come before doWork.
 */
package com.adobe.cmo.library.operation;

import com.adobe.cmo.debug.log.DpsLog;
import com.adobe.cmo.debug.log.DpsLogCategory;
import com.adobe.cmo.foliomodel.parser.FolioReaderException;
import com.adobe.cmo.foliomodel.parser.FolioXmlReader;
import com.adobe.cmo.logging.LoggingService;
import com.adobe.cmo.model.Article;
import com.adobe.cmo.model.vo.ArticleDescriptor;
import com.adobe.cmo.persistence.PersistenceManager;
import com.adobe.cmo.utils.FileUtils;
import com.adobe.cmo.utils.factories.StreamFactory;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.net.URISyntaxException;

import javax.inject.Inject;

/**
 * An operation that parses an article's Folio.xml and updates the article with the result.
 */
public class ArticleParse extends Operation<Void> {
	@Inject
    LoggingService 		 _loggingService;
	@Inject
	PersistenceManager   _persistenceManager;
	@Inject
	FileUtils     		 _fileUtils;
	@Inject
	StreamFactory 		 _streamFactory;
	@Inject
	FolioXmlReader		 _folioXmlReader;
	
	/**
	 * Set once by the constructor and forwarded as-is to readArticleFolioXml.
	 */
	boolean              _isRightBinding = false;
	private Article      _article;

	public ArticleParse(Article article, boolean rightBinding) {
		super(true);
		_article = article;
		_isRightBinding = rightBinding;
		
		// Uses the article passed in as the operation's owner.
		setOwner(article);
		
	}
	
		
	@Override
	public void doWork() throws FileNotFoundException, URISyntaxException, FolioReaderException, Throwable {
		try
		{
			File articleRoot = _article.getRoot();
			// The path is the root's absolute path, then the platform separator, then the fixed
			// name; a root of /data/a1 gives /data/a1/Folio.xml.
			final File folioXmlFile = _fileUtils.createFile(articleRoot.getAbsolutePath() + File.separatorChar + "Folio.xml");			
			InputStream folioXmlStream = _streamFactory.createFileInputStream(folioXmlFile);
			ArticleDescriptor newData = _folioXmlReader.readArticleFolioXml(folioXmlStream, articleRoot, _isRightBinding);
			
			// Replaces the article's data only after the parse has fully succeeded, so a failure
			// leaves the article unchanged.
			_article.updateWith(_key, newData);
		}
		catch(FileNotFoundException ex)
		{
			// Catches any FileNotFoundException raised in the try block and reports it as
			// MISSING_DATA, which keeps it apart from the XML_PARSE case below.
			_loggingService.createLogBuilder().
				setIssueId(_article.getFolio().getId()).
				setClientEvent(LoggingService.ClientEvent.VIEWER_ARTICLE_ERROR).
				setClientEventErrorType(LoggingService.ClientEventErrorType.MISSING_DATA).
				setArticleId(_article.getId()).
				setClientEventUnderlyingReason(LoggingService.ClientEventUnderlyingReason.CANNOT_LOAD_ARTICLE).
				send();
			DpsLog.e(DpsLogCategory.FOLIO_PROCESSING, ex, "Article manifest was not found %s", new Object[]{null});
			// Rethrown unchanged so the caller of doWork still receives the original exception
			// after logging.
			throw ex;
		}
		catch(FolioReaderException ex)
		{
			// The same event shape as the missing-file case, with only the error type changed to
			// XML_PARSE.
			_loggingService.createLogBuilder().
				setIssueId(_article.getFolio().getId()).
				setClientEvent(LoggingService.ClientEvent.VIEWER_ARTICLE_ERROR).
				setClientEventErrorType(LoggingService.ClientEventErrorType.XML_PARSE).
				setArticleId(_article.getId()).
				setClientEventUnderlyingReason(LoggingService.ClientEventUnderlyingReason.CANNOT_LOAD_ARTICLE).
				send();
			DpsLog.e(DpsLogCategory.FOLIO_PROCESSING, ex, "Exception thrown while reading folio.");
			throw ex;
		}
	}
}
