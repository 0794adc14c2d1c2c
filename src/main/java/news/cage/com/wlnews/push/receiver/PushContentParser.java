/*
 * Turns push payload extras into navigation. Fields arrive either as one JSON object of string
 * values or as separate arguments, and both paths branch on type the same way: types 3 and 4 open
 * the url in WebActivity, while other types, including empty or "0", do nothing.
 */
package news.cage.com.wlnews.push.receiver;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

import news.cage.com.wlnews.MyActivityManager;
import news.cage.com.wlnews.MyApplication;
import news.cage.com.wlnews.activity.WebActivity;

public class PushContentParser {
    private final static String TYPE = "type";
    private final static String OBJECT_ID = "objectId";
    private final static String SUB_OBJECT_ID = "subObjectId";
    private final static String URL = "url";
    protected static void parseContent(String value){
        Gson gson = new Gson();
        try{
            // Malformed JSON throws, and the catch below swallows it, so a bad payload is dropped
            // without any effect.
            Map<String,String> extras = gson.fromJson(value,new TypeToken<Map<String, String>>() {
            }.getType());
            // An empty object, or Gson returning null for empty input, ends here with nothing
            // opened.
            if( extras == null || extras.size() <= 0 ){
                return;
            }

            String type = extras.get(TYPE);
            String objectId = extras.get(OBJECT_ID);
            String subObjectId = extras.get(SUB_OBJECT_ID);
            String url = extras.get(URL);

            // Type 3 passes objectId and type 4 passes an empty id, but goWebActivity places only
            // the url into the params, so both types open the same page.
            if( TextUtils.isEmpty(type) || "0".equals(type) ){

            } else if("3".equals(type)){
                goWebActivity(url,objectId);
            } else if("4".equals(type)){
                goWebActivity(url,"");
            } else {

            }

        } catch(Exception e){}
    }


    protected static void parseContent(String type,String objectId,String subObjectId,String url){
        if( TextUtils.isEmpty(type) || "0".equals(type) ){

        } else if("3".equals(type)){
            goWebActivity(url,objectId);
        } else if ("4".equals(type)) {
            goWebActivity(url,"");
        }else {

        }
    }

    /**
     * Only absolute http or https urls go through; a relative, empty or other-scheme url returns
     * silently. The id argument is not added to the params map.
     */
    private static void goWebActivity(String url,String id){
        if (TextUtils.isEmpty(url) || (!url.startsWith("http://") && !url.startsWith("https://"))) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("url", url);
        MyActivityManager.getManager(MyApplication.getContext()).startActivity(WebActivity.class, params);
    }
}
