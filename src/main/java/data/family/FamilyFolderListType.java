/*
 * Gson TypeToken capturing ArrayList<FamilyFolderResponse> so list deserialization keeps its
 * element type; the holder argument is ignored.
 */
package data.family;

import com.google.gson.reflect.TypeToken;
import com.belvara.iot.bean.FamilyFolderResponse;

import java.util.ArrayList;

public class FamilyFolderListType extends TypeToken<ArrayList<FamilyFolderResponse>> {

    public FamilyFolderListType(FolderMapHolder holder) {
    }
}
