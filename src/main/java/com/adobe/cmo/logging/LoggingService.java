/*
 * Reports client events: a caller fills a LogBuilder from createLogBuilder and calls send, which
 * passes every field to DpsLog.e in the LOGGING category. Fields never set are passed as null.
 */
package com.adobe.cmo.logging;

import com.adobe.cmo.debug.log.DpsLog;
import com.adobe.cmo.debug.log.DpsLogCategory;

import javax.inject.Inject;

/**
 * Sends client events; each one is written through DpsLog.
 */
public class LoggingService
{
    public enum ClientEvent { VIEWER_ARTICLE_ERROR }

    public enum ClientEventErrorType { MISSING_DATA, XML_PARSE }

    public enum ClientEventUnderlyingReason { CANNOT_LOAD_ARTICLE }

    @Inject
    public LoggingService() {}

    public LogBuilder createLogBuilder()
    {
        return new LogBuilder();
    }

    /**
     * Each setter returns the builder so calls chain; send leaves the fields as they are, so the
     * same builder can be sent again.
     */
    public static class LogBuilder
    {
        private String _issueId;
        private String _articleId;
        private ClientEvent _clientEvent;
        private ClientEventErrorType _errorType;
        private ClientEventUnderlyingReason _reason;

        public LogBuilder setIssueId(String issueId) { _issueId = issueId; return this; }
        public LogBuilder setArticleId(String articleId) { _articleId = articleId; return this; }
        public LogBuilder setClientEvent(ClientEvent event) { _clientEvent = event; return this; }
        public LogBuilder setClientEventErrorType(ClientEventErrorType type) { _errorType = type; return this; }
        public LogBuilder setClientEventUnderlyingReason(ClientEventUnderlyingReason reason) { _reason = reason; return this; }

        public void send()
        {
            // The argument order must match the format: event, error type, reason, issue id,
            // article id.
            DpsLog.e(DpsLogCategory.LOGGING, "Client event %s: errorType=%s, reason=%s, issueId=%s, articleId=%s",
                    _clientEvent, _errorType, _reason, _issueId, _articleId);
        }
    }
}
