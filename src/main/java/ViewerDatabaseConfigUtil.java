/*
 * Builds the ORMLite table configuration file for the app's persisted model and operation classes.
 * Running main writes one configuration entry per class in CLASSES to ormlite_config.txt, which
 * ORMLite can load instead of scanning annotations at runtime.
 */
import com.adobe.cmo.library.operation.FolioArchive;
import com.adobe.cmo.library.operation.FolioDownload;
import com.adobe.cmo.library.operation.FolioUpdate;
import com.adobe.cmo.library.operation.SectionDownload;
import com.adobe.cmo.library.operation.SectionUpdate;
import com.adobe.cmo.library.preview.FolioPreviewRecord;
import com.adobe.cmo.model.Article;
import com.adobe.cmo.model.Folio;
import com.adobe.cmo.model.OtherFolioPart;
import com.adobe.cmo.model.Section;
import com.adobe.cmo.model.Subscription;
import com.j256.ormlite.android.apptools.OrmLiteConfigUtil;

public class ViewerDatabaseConfigUtil extends OrmLiteConfigUtil {

    /**
     * Only the classes listed here get a table entry in the written file.
     */
    private static final Class<?>[] CLASSES = new Class[]{
        FolioPreviewRecord.class,
        Folio.class,
        Article.class,
        Section.class,
        OtherFolioPart.class,
        SectionDownload.class,
        FolioDownload.class,
        FolioUpdate.class,
        FolioArchive.class,
        SectionUpdate.class,
        Subscription.class
    };

    public static void main(String[] args) throws Exception {
        writeConfigFile("ormlite_config.txt", CLASSES);
    }
}
