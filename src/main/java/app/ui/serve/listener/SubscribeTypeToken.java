package app.ui.serve.listener;

import com.google.gson.reflect.TypeToken;
import com.belvara.iot.bean.SubscribeBean;
import com.belvara.iot.presentation.ui.serve.SubscribeActivity;

import java.util.List;

/**
 * Subclassing Gson's TypeToken keeps the List<SubscribeBean> type argument at runtime for
 * deserializing. The activity parameter is ignored.
 */
public class SubscribeTypeToken extends TypeToken<List<SubscribeBean>> {
    public SubscribeTypeToken(SubscribeActivity activity) {


    }
}
