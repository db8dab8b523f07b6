/*
 * Runs ViewerDatabaseConfigUtil's main in a child JVM, using this JVM's java binary and class
 * path, with a temporary folder as the working directory, so the file is written into that
 * folder's res/raw. The test takes the simple class names from the dataClass= lines to check their
 * order. It then compares the whole file, without its dated comment, with the copy under
 * src/main/res/raw.
 */
package com.adobe.cmo.persistence;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * ViewerDatabaseConfigUtil run as a program from a folder holding res/raw writes the committed
 * configuration: its 11 classes in order.
 */
public class ViewerDatabaseConfigUtilTest
{
    @Rule
    public TemporaryFolder _folder = new TemporaryFolder();

    @Test
    public void writesTheCommittedConfiguration() throws Exception
    {
        // res/raw is created in the folder that the child process gets as its working directory.
        File raw = _folder.newFolder("res", "raw");
        Process process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
                System.getProperty("java.class.path"), "ViewerDatabaseConfigUtil")
                .directory(_folder.getRoot()).inheritIO().start();
        assertEquals(0, process.waitFor());

        List<String> written = withoutDate(new File(raw, "ormlite_config.txt"));
        List<String> classes = new ArrayList<String>();
        for (String line : written)
        {
            if (line.startsWith("dataClass="))
            {
                // Cutting at the last dot drops the package, so a line ending in model.Folio gives
                // Folio.
                classes.add(line.substring(line.lastIndexOf('.') + 1));
            }
        }
        assertEquals("[FolioPreviewRecord, Folio, Article, Section, OtherFolioPart, SectionDownload, FolioDownload, "
                + "FolioUpdate, FolioArchive, SectionUpdate, Subscription]", classes.toString());
        // This relative path resolves against the test JVM's working directory, not the temporary
        // folder.
        assertEquals(withoutDate(new File("src/main/res/raw/ormlite_config.txt")), written);
    }

    /** Without the "generated on" comment, which carries the time of writing. */
    private static List<String> withoutDate(File file) throws Exception
    {
        List<String> lines = new ArrayList<String>(Files.readAllLines(file.toPath()));
        lines.removeIf(line -> line.startsWith("# generated on"));
        return lines;
    }
}
