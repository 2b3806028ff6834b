package source;

import com.valsano.zhyb_android.database.DataDicModel;

import org.litepal.LitePal;

import java.util.List;

/**
 * Reads the data dictionary that the welcome screen stores in the local database.
 */
public class DataDicSource {

    private static final DataDicSource INSTANCE = new DataDicSource();

    public static DataDicSource getInstance() {
        return INSTANCE;
    }

    public List<DataDicModel> getDicts(String type) {
        return LitePal.where("type=?", type).order("sort asc").find(DataDicModel.class);
    }
}
