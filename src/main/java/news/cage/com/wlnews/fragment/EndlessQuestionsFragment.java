/*
 * Shows one question with up to four option rows and records taps in a caller-supplied answer
 * card. In endless mode each answer is checked, and the fragment either moves on or reveals the
 * correct options and the analysis. Before the view is created, callers supply the answer card,
 * the question data, the mode and a per-option strike list. Taps flow from onClick through
 * onOptionClick and chooseAnswer into refreshChose and autoNext, then checkShowAnswer and
 * showAnswer. Results leave the fragment only as NextPageBean, PauseTimerBean and RightCountBean
 * events on CommentBus.
 */
package news.cage.com.wlnews.fragment;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lorratix.baselib.base.BaseFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import news.cage.com.utillib.eventbus.CommentBus;
import news.cage.com.utillib.eventbus.eventbean.NextPageBean;
import news.cage.com.utillib.eventbus.eventbean.PauseTimerBean;
import news.cage.com.utillib.eventbus.eventbean.RightCountBean;
import news.cage.com.viewlib.CircleProgressBar;
import news.cage.com.wlnews.R;
import news.cage.com.wlnews.bean.AnswerCard;
import news.cage.com.wlnews.bean.SelectionBean;
import news.cage.com.wlnews.bean.SubjectDataBean;
import news.cage.com.wlnews.utils.CommonUtil;
import news.cage.com.wlnews.utils.ViewUtils;
import news.cage.com.wlnews.view.HtmlTextView;

/**
 * 单题答题页面，支持单选、多选及长按划去选项
 * 无尽模式下选择后判断对错：选对自动进入下一题，选错展示答案和解析
 */
public class EndlessQuestionsFragment extends BaseFragment implements View.OnClickListener, View.OnLongClickListener {

    private ScrollView sv_subject;  //数据区域
    private LinearLayout ll_about_test; //试题来源，考点分析，易错项，我已作答，试题类型，正确率scrollview区域
    private HtmlTextView tv_endless_answer_desc; //试题解析
    private TextView tv_test_from;  //试题来源
    private RecyclerView lv_endless_answerList;
    private TextView tv_endless_wrong_selection; //易错选项
    private TextView tv_endless_mycount; //做对人数
    private TextView tv_endless_answer_count;    //总作答数
    private TextView tv_right_rate;  //正确率
    private CircleProgressBar pro_right_rate; //正确率进度条
    private LinearLayout ll_endlesson_analysis;  //选择答案后解析区域
    private TextView tv_next;
    private TextView tv_test_type;
    private RelativeLayout rl_subject_data;   //试题数据区域
    private AnswerCard.AnswerCardData answerCardData;//当前题目答题卡数据
    private ScrollView sv_subject_data;   //试题数据区域
    private HtmlTextView wv_subject_data; //试题数据
    private ImageView iv_subject_upShadow;    //上阴影
    private ImageView iv_subject_bottomShadow; //下阴影

    private SubjectDataBean data;
    private HtmlTextView tv_subject_title;    //试题名
    private TextView tv_radioSubject_tips;    //单选，多选
    private TextView tv_radioSubject_next;  //下一题
    /**
     * Four parallel lists indexed by option position 0 to 3, filled together in initViews, so
     * index i in each list refers to the same on-screen row.
     */
    private ArrayList<LinearLayout> answerLayouts = new ArrayList<>();
    private ArrayList<ImageView> imageViews = new ArrayList<>();
    private ArrayList<HtmlTextView> textViews = new ArrayList<>();
    private ArrayList<RelativeLayout> itemBaks = new ArrayList<>();

    /**
     * Shared with the caller and indexed by option position; onLongClick, onOptionClick and
     * refreshChose index it directly, so it needs an entry for every shown option.
     */
    private ArrayList<Integer> longState; // 0:未选，1:长按划去

    /**
     * Option letter icons indexed by position: gray for a struck-through row, black for a plain
     * row, white for a row on a colored background.
     */
    private int[] grayItem = new int[]{R.mipmap.item_a_gray, R.mipmap.item_b_gray, R.mipmap.item_c_gray, R.mipmap.item_d_gray};
    private int[] blackItem = new int[]{R.mipmap.item_a_black, R.mipmap.item_b_black, R.mipmap.item_c_black, R.mipmap.item_d_black};
    private int[] whiteItem = new int[]{R.mipmap.item_a_white, R.mipmap.item_b_white, R.mipmap.item_c_white, R.mipmap.item_d_white};

    private static final int GO_RELEASE = 1001;
    private String paperName;
    private String paperTypeId;
    /**
     * Lets only one delayed check or page change be pending at a time; autoNext clears it and the
     * delayed runnable sets it again.
     */
    private AtomicBoolean canAutoNext = new AtomicBoolean(true);   //自动跳转是否可以进行
    private boolean isInfinityMode = false; //是否无尽答题模式
    /**
     * Item id of the last tapped option; the single-choice branch of showAnswer compares it with
     * getCorrectItem.
     */
    private String choiseId;//无尽答题使用
    /**
     * Multi-choice picks joined with commas in the order they sit in choseAnswers; showAnswer
     * compares this text directly with getCorrectItem.
     */
    private String type2Answers;//无尽答题使用
    private final int singleTime = 2000;
    private int subjectCost = 0;

    @Override
    public View getRootView() {
        return CommonUtil.inflateView(getActivity(), R.layout.fragment_endless_questions);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * The card's choseAnswers list is read and changed in place by every tap, and refreshChose
     * reads it during setup, so it must be set before the view is created.
     */
    public void setAnswerCardData(AnswerCard.AnswerCardData data) {
        answerCardData = data;
    }

    /**
     * Keeps at most the first four options because the layout has only four rows; for example,
     * five options become the first four and the fifth is never shown.
     */
    public void setData(SubjectDataBean data) {
        this.data = data;
        if (data != null && data.getSelections() != null && data.getSelections().size() > 4) {
            data.setSelections(data.getSelections().subList(0, 4));
        }
    }

    /**
     * When true, a tap is checked against the correct answer; otherwise a single-choice tap goes
     * straight to the next page.
     */
    public void setIsInfinityMode(boolean isInfinityMode) {
        this.isInfinityMode = isInfinityMode;
    }


    /**
     * An entry of 1 marks that option as struck through by a long press; entries are set by
     * onLongClick and cleared by onOptionClick.
     */
    public void setLongState(ArrayList<Integer> state) {
        longState = state;
    }

    /**
     * fixData runs first so setData never indexes past four options, and initViews must come
     * before initListener and initWidget because both use the views it binds.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        fixData();
        initViews();
        initListener();
        initWidget();
    }

    /**
     * Applies the same four-option cap at view creation, so the selections that setData reads
     * never outnumber the rows.
     */
    private void fixData() {
        if (data != null && data.getSelections() != null && data.getSelections().size() > 4) {
            data.setSelections(data.getSelections().subList(0, 4));
        }
    }

    @Override
    public void initViews() {
        sv_subject = view.findViewById(R.id.sv_subject);

        ll_about_test = view.findViewById(R.id.ll_about_test);
        tv_endless_answer_desc = view.findViewById(R.id.tv_endless_answer_desc);
        tv_test_from = view.findViewById(R.id.tv_test_from);
        lv_endless_answerList = view.findViewById(R.id.lv_endless_answerList);
        ViewUtils.recyclerViewInit(getContext(), lv_endless_answerList, 4);
        tv_endless_wrong_selection = view.findViewById(R.id.tv_endless_wrong_selection);
        tv_endless_mycount = view.findViewById(R.id.tv_endless_mycount);
        tv_endless_answer_count = view.findViewById(R.id.tv_endless_answer_count);

        tv_right_rate = view.findViewById(R.id.tv_right_rate);
        pro_right_rate = view.findViewById(R.id.pro_right_rate);
        ll_endlesson_analysis = view.findViewById(R.id.ll_endlesson_analysis);
        tv_endless_mycount = view.findViewById(R.id.tv_endless_mycount);
        tv_next = view.findViewById(R.id.tv_next);
        tv_test_type = view.findViewById(R.id.tv_test_type);
        rl_subject_data = view.findViewById(R.id.rl_subject_data);
        sv_subject_data = view.findViewById(R.id.sv_subject_data);
        wv_subject_data = view.findViewById(R.id.wv_subject_data);
        iv_subject_upShadow = view.findViewById(R.id.iv_subject_upShadow);
        iv_subject_bottomShadow = view.findViewById(R.id.iv_subject_bottomShadow);
        wv_subject_data.setImageClickable(true);
        tv_subject_title = view.findViewById(R.id.tv_subject_title);
        tv_subject_title.setImageClickable(true);
        tv_radioSubject_tips = view.findViewById(R.id.tv_radioSubject_tips);
        tv_radioSubject_next = view.findViewById(R.id.tv_radioSubject_next);
        tv_radioSubject_next.setOnClickListener(this);
        // Lists are cleared before refilling so a recreated view does not append a second set of
        // rows and break the index-to-option match.
        answerLayouts.clear();
        imageViews.clear();
        textViews.clear();
        itemBaks.clear();
        // Row views are looked up by resource name; for example, i = 2 resolves
        // "rl_radioSubject_answer2" and stores it at index 1. Both click and long-click events
        // from each row are routed to this fragment.
        for (int i = 1; i <= 4; i++) {
            answerLayouts.add(view.findViewById(ViewUtils.getResource(getContext(), "rl_radioSubject_answer" + String.valueOf(i))));
            answerLayouts.get(i - 1).setOnClickListener(this);
            answerLayouts.get(i - 1).setOnLongClickListener(this);
            imageViews.add(view.findViewById(ViewUtils.getResource(getContext(), "iv_radioSubject_answer" + String.valueOf(i))));
            textViews.add(view.findViewById(ViewUtils.getResource(getContext(), "tv_radioSubject_answer" + String.valueOf(i))));
            itemBaks.add(view.findViewById(ViewUtils.getResource(getContext(), "rl_radioSubject_itemBak" + String.valueOf(i))));
        }
    }

    @Override
    public void initListener() {
        // tv_next reaches activityNext through onClick, which moves on after a wrong answer has
        // been shown.
        tv_next.setOnClickListener(this);
    }

    @Override
    public void initWidget() {
        // With no options, setData is skipped, and rows, title and analysis keep their layout
        // defaults.
        if (data != null && data.getSelections() != null && data.getSelections().size() > 0) {
            setData();
        }
    }

    private void setData() {
        for (int i = 0; i < answerLayouts.size(); i++) {
            answerLayouts.get(i).setBackgroundResource(R.drawable.bak_rectangle_corner_8_stroke_05_gray_cccccc);
            itemBaks.get(i).setBackgroundResource(R.drawable.bak_rectangle_corner_8_left_withe_f2f2f2);
            // Rows past the question's options are hidden, so no tap or long press reads a
            // selection that does not exist.
            answerLayouts.get(i).setVisibility(i < data.getSelections().size() ? View.VISIBLE : View.GONE);
        }
        // With fewer than four options, textViews is cut to that count; for example, three options
        // keep the first three text views, so the loops below stop at three. The other three lists
        // keep all four entries.
        if(data.getSelections()!=null
                && data.getSelections().size()>0
                && data.getSelections().size() < 4){
            textViews = new ArrayList<>(textViews.subList(0,data.getSelections().size()));
        }

        if (data != null) {
            // The material panel is shown only when material text exists; the shadow images are
            // brought to the front so they draw over the scrolling material.
            if (!TextUtils.isEmpty(data.getMaterialDecript())) {
                sv_subject.setVisibility(View.VISIBLE);
                rl_subject_data.setVisibility(View.VISIBLE);
                wv_subject_data.setHtml(data.getMaterialDecript());
                iv_subject_upShadow.bringToFront();
                iv_subject_bottomShadow.bringToFront();
            } else {
                rl_subject_data.setVisibility(View.GONE);
                sv_subject.setVisibility(View.GONE);
            }

            // Type "1" (single choice) hides the submit button because a tap triggers the check.
            // Type "2" (multi-choice) shows it, and it calls autoNext(5). Other types leave the
            // tip and button as the layout sets them.
            if (!TextUtils.isEmpty(data.getSubjectType())) {
                if (data.getSubjectType().equals("1")) {
                    tv_radioSubject_tips.setText("哪一个是正确答案？");
                    tv_radioSubject_next.setVisibility(View.GONE);
                } else if (data.getSubjectType().equals("2")) {
                    tv_radioSubject_tips.setText("那些是正确答案？");
                    tv_radioSubject_next.setVisibility(View.VISIBLE);
                }
            }
            tv_subject_title.setHtml(data.getSubjectDes());

            // Each branch fills the smaller of the two counts; after the caps above, both counts
            // are equal, so every shown row gets its option text.
            if (data.getSelections() != null) {
                if(data.getSelections().size()>textViews.size()){
                    for(int i = 0; i< textViews.size(); i++){
                        textViews.get(i).setHtml(data.getSelections().get(i).getItemDecript());
                    }
                }else if(data.getSelections().size()<textViews.size()){
                    for(int i = 0; i< data.getSelections().size(); i++){
                        textViews.get(i).setHtml(data.getSelections().get(i).getItemDecript());
                    }
                }else{
                    for(int i = 0; i< textViews.size(); i++){
                        textViews.get(i).setHtml(data.getSelections().get(i).getItemDecript());
                    }
                }
            }
            // refreshChose restores highlights and strike-throughs from the card and longState;
            // initAnalysis fills the analysis panel ahead of time so it only needs to be made
            // visible later.
            refreshChose();
            initAnalysis();
        }
    }

    /**
     * Fills the panel only when analysis text exists; otherwise source, counts and rate keep their
     * layout text.
     */
    private void initAnalysis() {
        if (data != null && !TextUtils.isEmpty(data.getAnalysis())) {
            tv_test_from.setText(data.getSource());
            tv_endless_answer_count.setText(Html.fromHtml("本题被作答<B><font color ='#FFBC42'>" + data.getTotalNum() + "</font></B>次"));
            tv_endless_answer_desc.setHtml(data.getAnalysis());
            tv_endless_mycount.setText(Html.fromHtml("本题已有<B><font color ='#FFBC42'>" + data.getRightNum() + "</font></B>人做对"));
            if (!TextUtils.isEmpty(data.getConfoundIndex())) {
                tv_endless_wrong_selection.setText(Html.fromHtml("易错项为<B><font color ='#FFBC42'>" + data.getConfoundIndex() + "</font></B>选项"));
            } else {
                tv_endless_wrong_selection.setTextColor(Color.parseColor("#999999"));
                tv_endless_wrong_selection.setText("本题没有易错选项");
            }
            tv_test_type.setText(data.getExaPoint());
            // Rate is right over total as a float, truncated to a whole percent; for example, 37
            // of 50 gives 74%, and 2 of 3 gives 0.666 and shows 66%.
            float rightNum = data.getRightNum();
            float totalNum = data.getTotalNum();
            float rate = rightNum / totalNum;
            // A zero or negative total shows 0% and leaves the progress bar as it was; the float
            // division above gives NaN or infinity then, but that branch does not use the rate.
            if (data.getTotalNum() <= 0) {
                tv_right_rate.setText("0%");
            } else {
                int i = (int) (rate * 100);
                pro_right_rate.setMax(100);
                pro_right_rate.setProgress(i);
                tv_right_rate.setText(i + "%");
            }
        }
    }

    /**
     * Returns early without data or type so no option index is read; each row id maps to option
     * index 0 to 3, and the submit button passes 5.
     */
    @Override
    public void onClick(View v) {
        if (data == null || TextUtils.isEmpty(data.getSubjectType())) {
            return;
        }
        String subjectType = data.getSubjectType();
        SelectionBean answerInfo = null;
        switch (v.getId()) {
            case R.id.tv_next:
                activityNext();
                break;
            case R.id.rl_radioSubject_answer1:
                answerInfo = data.getSelections().get(0);
                choiseId = data.getSelections().get(0).getItemId();
                onOptionClick(0, subjectType, answerInfo);
                break;
            case R.id.rl_radioSubject_answer2:
                answerInfo = data.getSelections().get(1);
                choiseId = data.getSelections().get(1).getItemId();
                onOptionClick(1, subjectType, answerInfo);
                break;
            case R.id.rl_radioSubject_answer3:
                answerInfo = data.getSelections().get(2);
                choiseId = data.getSelections().get(2).getItemId();
                onOptionClick(2, subjectType, answerInfo);
                break;
            case R.id.rl_radioSubject_answer4:
                answerInfo = data.getSelections().get(3);
                choiseId = answerInfo.getItemId();
                onOptionClick(3, subjectType, answerInfo);
                break;
            case R.id.tv_radioSubject_next:
                autoNext(5);
                break;
        }
    }

    /**
     * Posts only while the activity is alive; the page change itself is done by whoever handles
     * NextPageBean on the bus.
     */
    private void activityNext() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            CommentBus.getInstance().post(new NextPageBean());
        }
    }

    /**
     * Tapping a struck option that is not chosen only clears the strike, so a second tap is needed
     * to pick it; a struck option that is already in the card is handled as a normal pick.
     */
    private void onOptionClick(int i, String subjectType, SelectionBean answerInfo) {
        if (longState.get(i) == 1) {
            //当前选项已长按划去：若答题卡中已选中该项，按正常选择处理；否则恢复未选中状态
            SelectionBean itemAnswerInfo = data.getSelections().get(i);
            if (itemAnswerInfo != null && answerCardData.choseAnswers.contains(itemAnswerInfo.getItemId())) {
                chooseAnswer(subjectType, answerInfo, i);
            } else {
                //恢复未选中状态
                longState.set(i, 0);
                answerLayouts.get(i).setBackgroundResource(R.drawable.bak_rectangle_corner_8_stroke_05_gray_cccccc);
                itemBaks.get(i).setBackgroundResource(R.drawable.bak_rectangle_corner_8_left_withe_f2f2f2);
                textViews.get(i).setTextColor(getResources().getColor(R.color.gray_333333));
                textViews.get(i).getPaint().setFlags(0);
                imageViews.get(i).setImageResource(blackItem[i]);
            }
        } else {
            //非长按状态
            chooseAnswer(subjectType, answerInfo, i);
        }
    }

    /**
     * Single choice replaces the card's list with this one id, repaints, then passes the tapped
     * row index to autoNext. Multi-choice toggles the id and only repaints, leaving the check to
     * the submit button.
     */
    private void chooseAnswer(String subjectType, SelectionBean answerInfo, int position) {
        if (answerInfo != null) {
            if ("1".equals(subjectType)) {
                //单选
                answerCardData.choseAnswers.clear();
                answerCardData.choseAnswers.add(answerInfo.getItemId());
                refreshChose();
                autoNext(position);
            } else {
                //多选
                List<String> stringList = answerCardData.choseAnswers;
                if (stringList.contains(answerInfo.getItemId())) {
                    stringList.remove(answerInfo.getItemId());
                } else {
                    stringList.add(answerInfo.getItemId());
                }
                // Turns the list text into a bare comma list; for example, a list printing as
                // "[12, 15]" becomes "12,15".
                type2Answers = stringList.toString().replace("[", "").replace("]", "").replace(" ", "");
                refreshChose();
            }
        }
    }

    /**
     * 用于标记正确选项，本地数据处理
     * 显示解析区域
     *
     * @param position
     */
    private void showAnswer(int position, boolean showAnalysis) {
        // Every option row and the submit button are disabled once the answer is shown, so no
        // further taps can change choseAnswers or check this question again.
        for (int i = 0; i < answerLayouts.size(); i++) {
            answerLayouts.get(i).setEnabled(false);
        }
        tv_radioSubject_next.setEnabled(false);
        // Position 5 is the multi-choice submit path; any value 0 to 4 is treated as a
        // single-choice row index.
        if (position == 5) {
            //type2
            List<Integer> rightPostions = new ArrayList<>();
            // Maps each correct id to its row; for example, correct "a,c" with options a, b, c, d
            // gives rows [0, 2].
            String[] split = data.getCorrectItem().split(",");
            List<String> strings = Arrays.asList(split);
            for (int i = 0; i < data.getSelections().size(); i++) {
                for (int j = 0; j < split.length; j++) {
                    if (split[j].equals(data.getSelections().get(i).getItemId()))
                        rightPostions.add(i);
                }
            }

            // A null type2Answers means no multi-choice tap happened on this fragment, so only the
            // correct rows are colored green.
            if (this.type2Answers != null) {
                // The match is on the exact text, so both the ids and their order must equal
                // getCorrectItem for this branch to run.
                if (this.type2Answers.equals(data.getCorrectItem())) {
                    //正确
                    for (int i = 0; i < rightPostions.size(); i++) {
                        answerLayouts.get(rightPostions.get(i)).setBackgroundResource(R.drawable.bak_rectangle_corner_8_green_d2ffaa);
                        itemBaks.get(rightPostions.get(i)).setBackgroundResource(R.drawable.bak_rectangle_corner_8_left_green_86c166);
                        imageViews.get(rightPostions.get(i)).setImageResource(whiteItem[rightPostions.get(i)]);
                    }
                } else {
                    //错误：正确选项标绿，选错的选项标红
                    for (int i = 0; i < data.getSelections().size(); i++) {
                        if (strings.contains(data.getSelections().get(i).getItemId())) {
                            if (answerCardData.choseAnswers.contains(data.getSelections().get(i).getItemId())) {
                                answerLayouts.get(i).setBackgroundResource(R.drawable.bak_rectangle_corner_8_green_d2ffaa);
                                itemBaks.get(i).setBackgroundResource(R.drawable.bak_rectangle_corner_8_left_green_86c166);
                                imageViews.get(i).setImageResource(whiteItem[i]);
                            } else {
                                answerLayouts.get(i).setBackgroundResource(R.drawable.bak_rectangle_corner_8_green_d2ffaa);
                                itemBaks.get(i).setBackgroundResource(R.drawable.bak_rectangle_corner_8_left_green_86c166);
                                imageViews.get(i).setImageResource(whiteItem[i]);
                            }
                        } else {
                            if (answerCardData.choseAnswers.contains(data.getSelections().get(i).getItemId())) {
                                answerLayouts.get(i).setBackgroundResource(R.drawable.bak_rectangle_corner_8_red_ffbfba);
                                itemBaks.get(i).setBackgroundResource(R.drawable.bak_rectangle_corner_8_left_red_de6d49);
                                imageViews.get(i).setImageResource(whiteItem[i]);
                            }
                        }
                    }
                }
            } else {
                //无选择，提交则认为全部错误,展示正确答案
                for (int i = 0; i < rightPostions.size(); i++) {
                    answerLayouts.get(rightPostions.get(i)).setBackgroundResource(R.drawable.bak_rectangle_corner_8_green_d2ffaa);
                    itemBaks.get(rightPostions.get(i)).setBackgroundResource(R.drawable.bak_rectangle_corner_8_left_green_86c166);
                    imageViews.get(rightPostions.get(i)).setImageResource(whiteItem[rightPostions.get(i)]);
                }
            }
        } else if (position < 5) {
            //type1
            if (!choiseId.equals(data.getCorrectItem())) {
                answerLayouts.get(position).setBackgroundResource(R.drawable.bak_rectangle_corner_8_red_ffbfba);
                itemBaks.get(position).setBackgroundResource(R.drawable.bak_rectangle_corner_8_left_red_de6d49);
                imageViews.get(position).setImageResource(whiteItem[position]);
                for (int i = 0; i < data.getSelections().size(); i++) {
                    if (data.getCorrectItem().equals(data.getSelections().get(i).getItemId())) {
                        answerLayouts.get(i).setBackgroundResource(R.drawable.bak_rectangle_corner_8_green_d2ffaa);
                        itemBaks.get(i).setBackgroundResource(R.drawable.bak_rectangle_corner_8_left_green_86c166);
                        imageViews.get(i).setImageResource(whiteItem[i]);
                        break;
                    }
                }
            } else {
                //选对
                answerLayouts.get(position).setBackgroundResource(R.drawable.bak_rectangle_corner_8_green_d2ffaa);
                itemBaks.get(position).setBackgroundResource(R.drawable.bak_rectangle_corner_8_left_green_86c166);
                imageViews.get(position).setImageResource(whiteItem[position]);
            }
        }

        showAnswerView();
    }

    /**
     * Reveals the analysis prepared by initAnalysis and posts PauseTimerBean(true) while the
     * activity is alive, for subscribers that run a timer.
     */
    private void showAnswerView() {
        ll_endlesson_analysis.setVisibility(View.VISIBLE);
        if (getActivity() != null && !getActivity().isFinishing()) {
            CommentBus.getInstance().post(new PauseTimerBean(true));
        }
    }

    /**
     * Splits the comma-separated correct ids, for example "a,c" into [a, c]; with no correct item,
     * the result is an empty list. The list from Arrays.asList is fixed-size, so callers cannot
     * add to it or remove from it.
     */
    public List<String> getRightList() {
        List<String> strings = new ArrayList<>(1);
        if (data != null && !TextUtils.isEmpty(data.getCorrectItem())) {
            String[] split = data.getCorrectItem().split(",");
            strings = Arrays.asList(split);
        }
        return strings;
    }

    /**
     * 对list中选项使划线
     *
     * @param i
     */
    private void longChoise(int i) {
        // An option that is currently chosen keeps its highlight and is not struck, though the
        // caller still sets its longState entry. setFlags replaces all paint flags with the
        // strike-through flag.
        SelectionBean itemAnswerInfo = data.getSelections().get(i);
        if (itemAnswerInfo == null || !answerCardData.choseAnswers.contains(itemAnswerInfo.getItemId())) {
            answerLayouts.get(i).setBackgroundResource(R.drawable.bak_rectangle_corner_8_white_f9f9f9);
            itemBaks.get(i).setBackgroundResource(R.drawable.bak_rectangle_corner_8_left_withe_f2f2f2);
            imageViews.get(i).setImageResource(grayItem[i]);
            textViews.get(i).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            textViews.get(i).setTextColor(getResources().getColor(R.color.gray_CCCCCC));
        }
    }

    /**
     * 选择后自动跳转到下一题
     */
    private void autoNext(final int position) {
        // The flag is cleared before posting so repeated taps within the 100 ms window schedule
        // nothing more; new Handler() binds to the calling thread's looper, here the main thread
        // that delivers clicks.
        if (canAutoNext.get()) {
            canAutoNext.getAndSet(false);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The flag is reset first, so a later tap can schedule again even while the
                    // answer is being shown.
                    canAutoNext.getAndSet(true);
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        /**判断当前是否是无尽模式
                         * 是，则正确下一题，错误展示答案
                         * 否，则直接下一题
                         * **/
                        if (isInfinityMode) {
                            // Outside endless mode, both a single-choice tap and a multi-choice
                            // submit go straight to the next page, with no check.
                            checkShowAnswer(position);
                        } else {
                            activityNext();
                        }
                    }
                }
            }, 100);
        }
    }

    /**
     * Single choice compares the first id in the card, which chooseAnswer has just set, with the
     * correct item. A right answer posts RightCountBean(true) and moves on after 500 ms; a wrong
     * one shows the answer and waits for tv_next.
     */
    private void checkShowAnswer(int position) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            //判断正确答案
            if (data.getSubjectType().equals("1")) {
                if (answerCardData.choseAnswers.get(0).equals(data.getCorrectItem())) {
                    CommentBus.getInstance().post(new RightCountBean(true));
                    tv_radioSubject_tips.setTextColor(Color.parseColor("#7ED321"));
                    tv_radioSubject_tips.setText("答案正确");
                    showAnswer(position, false);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            activityNext();
                        }
                    }, 500);
                } else {
                    tv_radioSubject_tips.setTextColor(Color.parseColor("#FF501B"));
                    tv_radioSubject_tips.setText("答案错误");
                    showAnswer(position, true);
                    CommentBus.getInstance().post(new RightCountBean(false));
                }
            } else {
                // Multi-choice is judged as a set: same size and every correct id present. For
                // example, correct [a, c] with chosen [c, a] is right, and chosen [a] fails the
                // size test. An empty correct list shows nothing and posts no event.
                List<String> rightList = getRightList();
                if (rightList != null && rightList.size() > 0) {
                    if (rightList.size() == answerCardData.choseAnswers.size()) {
                        boolean allCorrect = true;
                        for (String string : rightList) {
                            if (!answerCardData.choseAnswers.contains(string)) {
                                allCorrect = false;
                                break;
                            }
                        }
                        if (allCorrect) {
                            tv_radioSubject_tips.setTextColor(Color.parseColor("#7ED321"));
                            tv_radioSubject_tips.setText("答案正确");
                            showAnswer(position, false);
                            // A right multi-choice answer moves on at once, without the 500 ms
                            // pause used for single choice.
                            activityNext();
                            CommentBus.getInstance().post(new RightCountBean(true));
                        } else {
                            showAnswer(position, true);
                            CommentBus.getInstance().post(new RightCountBean(false));
                            tv_radioSubject_tips.setTextColor(Color.parseColor("#FF501B"));
                            tv_radioSubject_tips.setText("答案错误");
                        }
                    } else {
                        showAnswer(position, true);
                        CommentBus.getInstance().post(new RightCountBean(false));
                        tv_radioSubject_tips.setTextColor(Color.parseColor("#FF501B"));
                        tv_radioSubject_tips.setText("答案错误");
                    }
                }
            }
        }
    }

    /**
     * Repaints each shown row from the card: chosen rows turn yellow with a white icon, and others
     * return to gray with a black icon.
     */
    private void refreshChose() {
        for (int i = 0; i < answerLayouts.size() && i < data.getSelections().size(); i++) {
            SelectionBean itemAnswerInfo = data.getSelections().get(i);
            if (itemAnswerInfo != null && answerCardData.choseAnswers.contains(itemAnswerInfo.getItemId())) {
                if (data.getSubjectType().equals("1")) {
                    // In endless mode a chosen single-choice row skips the yellow, so its first
                    // color is the green or red that showAnswer applies after the delay.
                    if (!isInfinityMode) {
                        answerLayouts.get(i).setBackgroundResource(R.drawable.bak_rectangle_corner_8_yellow_ffef93);
                        itemBaks.get(i).setBackgroundResource(R.drawable.bak_rectangle_corner_8_left_orange_ff9e4d);
                        imageViews.get(i).setImageResource(whiteItem[i]);
                    }
                } else {
                    answerLayouts.get(i).setBackgroundResource(R.drawable.bak_rectangle_corner_8_yellow_ffef93);
                    itemBaks.get(i).setBackgroundResource(R.drawable.bak_rectangle_corner_8_left_orange_ff9e4d);
                    imageViews.get(i).setImageResource(whiteItem[i]);
                }
            } else {
                answerLayouts.get(i).setBackgroundResource(R.drawable.bak_rectangle_corner_8_stroke_05_gray_cccccc);
                itemBaks.get(i).setBackgroundResource(R.drawable.bak_rectangle_corner_8_left_withe_f2f2f2);
                imageViews.get(i).setImageResource(blackItem[i]);
            }
            //固定长按划线状态不变
            if (longState.get(i) == 1) {
                longChoise(i);
            }
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // The row is painted before its state is stored; returning true consumes the long press so
        // Android does not also deliver a click that would pick the option.
        switch (v.getId()) {
            case R.id.rl_radioSubject_answer1:
                longChoise(0);
                longState.set(0, 1);
                break;
            case R.id.rl_radioSubject_answer2:
                longChoise(1);
                longState.set(1, 1);
                break;
            case R.id.rl_radioSubject_answer3:
                longChoise(2);
                longState.set(2, 1);
                break;
            case R.id.rl_radioSubject_answer4:
                longChoise(3);
                longState.set(3, 1);
                break;
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Only forwards to the base class; visibility changes trigger no question logic here.
        super.setUserVisibleHint(isVisibleToUser);

    }
}
