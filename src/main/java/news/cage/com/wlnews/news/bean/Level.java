/*
 * Response holding a list of user level entries.
 */
package news.cage.com.wlnews.news.bean;

import com.lorratix.baselib.domain.BaseResponseData;

import java.util.ArrayList;

public class Level extends BaseResponseData {

    public ArrayList<LevelData> levels;

    /**
     * This is a non-static inner class, so creating one in code needs an enclosing Level instance.
     */
    public class LevelData {
        public int experience;
        public int grade;
        public String level_image;
        public String level_show;
        public String msg;
        public String name;
    }
}
