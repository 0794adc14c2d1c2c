/*
 * Pages through question fragments, one per SubjectDataBean, each paired with the answer-card
 * entry and long-state list at the same index. The three lists come from the constructor or from
 * setData. Each incoming list replaces the stored copy only when it is non-null and non-empty;
 * otherwise the earlier contents stay. The page count follows the subject list alone, so the other
 * two lists need at least as many entries or getItem fails on an out-of-range index.
 */
package news.cage.com.wlnews.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import news.cage.com.wlnews.bean.AnswerCard;
import news.cage.com.wlnews.bean.SubjectDataBean;
import news.cage.com.wlnews.fragment.EndlessQuestionsFragment;

/**
 * 用于无限做题部分的 adapter
 */

public class EndlessTestFragmentAdapter extends FragmentStatePagerAdapter {
    private List<SubjectDataBean> info = new ArrayList<>();
    private List<AnswerCard.AnswerCardData> answerCardDatas = new ArrayList<>();
    private boolean isInfinityMode;
    private String paperName;
    private String paperTypeId;
    private ArrayList<ArrayList<Integer>> longStates = new ArrayList<>();

    public EndlessTestFragmentAdapter(FragmentManager fm) {
        super(fm);
    }


    public EndlessTestFragmentAdapter(FragmentManager supportFragmentManager, List<SubjectDataBean> subjectList, List<AnswerCard.AnswerCardData> answerInfo, ArrayList<ArrayList<Integer>> longStates, boolean isInfinityMode, String paperName, String paperTypeId) {
        super(supportFragmentManager);
        addSubjectList(subjectList);
        addAnswerInfos(answerInfo);
        addLongStates(longStates);
        this.isInfinityMode = isInfinityMode;
        this.paperName = paperName;
        this.paperTypeId = paperTypeId;
    }

    /**
     * Copies the elements into the adapter's own list. A null or empty argument leaves the
     * previous states in place rather than clearing them.
     */
    private void addLongStates(ArrayList<ArrayList<Integer>> longStates) {
        if (longStates != null && longStates.size() > 0) {
            this.longStates.clear();
            for (ArrayList<Integer> longState : longStates) {
                this.longStates.add(longState);
            }
        }
    }

    private void addAnswerInfos(List<AnswerCard.AnswerCardData> answerInfo) {
        if (answerInfo != null && answerInfo.size() > 0) {
            answerCardDatas.clear();
            for (AnswerCard.AnswerCardData datas : answerInfo) {
                answerCardDatas.add(datas);
            }
        }
    }

    private void addSubjectList(List<SubjectDataBean> subjectList) {
        if (subjectList != null && subjectList.size() > 0) {
            info.clear();
            for (SubjectDataBean data :
                    subjectList) {
                info.add(data);
            }
        }
    }

    /**
     * Updates all three lists before notifying, so the pager rebuilds pages from a consistent set.
     */
    public void setData(List<SubjectDataBean> subjectList, List<AnswerCard.AnswerCardData> answerInfo, ArrayList<ArrayList<Integer>> longStates) {
        addAnswerInfos(answerInfo);
        addLongStates(longStates);
        addSubjectList(subjectList);
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        EndlessQuestionsFragment fragment = new EndlessQuestionsFragment();
        fragment.setAnswerCardData(answerCardDatas.get(position));
        // Always passes true, whatever isInfinityMode holds.
        fragment.setIsInfinityMode(true);
        fragment.setData(info.get(position));
        fragment.setLongState(longStates.get(position));
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        // Only the subject list sets the page count.
        return info.size();
    }
}
