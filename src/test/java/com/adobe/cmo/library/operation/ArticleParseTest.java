/*
 * Runs ArticleParse through the injected OperationManager for three articles under the app's files
 * directory, one for each case, then checks the article fields and the throwable the operation
 * ends with. The article helper writes the given XML as Folio.xml in a folder named by the article
 * id, or writes nothing when it is given null. The run helper injects the operation, waits on its
 * removed signal and only then reads getThrowable. The expected log lines are read from
 * Robolectric's ShadowLog under the tag LOGGING.
 */
package com.adobe.cmo.library.operation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.adobe.cmo.MainApplication;
import com.adobe.cmo.foliomodel.parser.FolioReaderException;
import com.adobe.cmo.model.Article;
import com.adobe.cmo.model.Folio;
import com.adobe.cmo.signal.Signal;

import dagger.ObjectGraph;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * ArticleParse, run through OperationManager, updates its article from Folio.xml; a missing or
 * malformed file logs the client event and fails the operation, the article unchanged.
 */
@RunWith(RobolectricTestRunner.class)
public class ArticleParseTest
{
    /**
     * The application's object graph, used both to inject each ArticleParse and to fetch the
     * OperationManager that runs it.
     */
    private final ObjectGraph _graph = MainApplication.getApplication().getApplicationGraph();

    @Test
    public void parsesOrFails() throws Exception
    {
        Article parsed = article("a1", "<article title=\"Intro\" author=\"Ann\" kicker=\"News\"/>");
        assertNull(run(parsed));
        assertEquals("Intro", parsed.getTitle());
        assertEquals("Ann", parsed.getAuthor());
        assertEquals("News", parsed.getKicker());
        // The XML has no description attribute, so the test expects the field to stay null.
        assertNull(parsed.getDescription());

        // With null XML the folder exists but holds no Folio.xml, so the parse is expected to end
        // with FileNotFoundException and leave the title unset.
        Article missing = article("a2", null);
        assertTrue(run(missing) instanceof FileNotFoundException);
        assertNull(missing.getTitle());
        assertLogged("Client event VIEWER_ARTICLE_ERROR: errorType=MISSING_DATA, reason=CANNOT_LOAD_ARTICLE, issueId=f1, articleId=a2");

        Article malformed = article("a3", "<article title=\"Broken\"");
        assertTrue(run(malformed) instanceof FolioReaderException);
        assertNull(malformed.getTitle());
        assertLogged("Client event VIEWER_ARTICLE_ERROR: errorType=XML_PARSE, reason=CANNOT_LOAD_ARTICLE, issueId=f1, articleId=a3");
    }

    private Article article(String id, String folioXml) throws Exception
    {
        // Each id gets its own folder, so one case never reads another case's Folio.xml; mkdirs
        // does not fail when the folder is already there.
        File root = new File(MainApplication.getAppContext().getFilesDir(), id);
        root.mkdirs();
        if (folioXml != null)
        {
            Files.write(new File(root, "Folio.xml").toPath(), folioXml.getBytes("UTF-8"));
        }
        // All three articles belong to folio f1, which is the issueId that both expected log lines
        // carry.
        return new Article(id, new Folio("f1"), root);
    }

    /** Runs a parse of the article and returns what it failed with. */
    private Throwable run(Article article) throws Exception
    {
        ArticleParse parse = new ArticleParse(article, false);
        _graph.inject(parse);
        // The removed signal counts this latch down, and the test takes that as the end of the
        // operation; getThrowable is read only after it, and a wait longer than 10 seconds fails
        // the test.
        final CountDownLatch removed = new CountDownLatch(1);
        parse.getRemovedSignal().add(new Signal.Handler<Operation<Void>>()
        {
            @Override
            public void onDispatch(Operation<Void> operation)
            {
                removed.countDown();
            }
        });
        _graph.get(OperationManager.class).start(parse);
        assertTrue(removed.await(10, TimeUnit.SECONDS));
        return parse.getThrowable();
    }

    private static void assertLogged(String message)
    {
        boolean found = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("LOGGING"))
        {
            // The |= keeps found true once any entry under the tag matches, so log lines left by
            // earlier cases in the same test do not hide a match.
            found |= item.msg.equals(message);
        }
        assertTrue(message, found);
    }
}
