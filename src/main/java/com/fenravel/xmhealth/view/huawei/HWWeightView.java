/*
 * Custom card that inflates the weight layout, binds eleven text fields, and in setData writes one
 * body-composition value into each, with its label and unit. Values come from the WeightBean
 * inside a HWHealthBean. The numeric part of each line is wrapped in strong so it renders bold
 * through Html.fromHtml.
 */
package com.fenravel.xmhealth.view.huawei;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.bean.HWHealthBean;

public class HWWeightView extends FrameLayout {
    @BindView(R.id.weight)
    public TextView weight;

    /**
     * Only these annotations decide which tvN id feeds which field, and the ids are not in numeric
     * order (tv4 is the moisture rate, tv5 the bone salt, tv9 the basal metabolism), so edit the
     * layout and these ids together.
     */
    @BindView(R.id.tv1)
    public TextView bmiText;

    @BindView(R.id.tv2)
    public TextView bodyFatRateText;

    @BindView(R.id.tv3)
    public TextView visceralFatLevelText;

    @BindView(R.id.tv5)
    public TextView boneSaltText;

    @BindView(R.id.tv7)
    public TextView bodyAgeText;

    @BindView(R.id.tv9)
    public TextView basalMetabolismText;

    @BindView(R.id.tv4)
    public TextView moistureRateText;

    @BindView(R.id.tv6)
    public TextView muscleMassText;

    @BindView(R.id.tv8)
    public TextView skeletalMuscleMassText;

    @BindView(R.id.tv10)
    public TextView proteinRateText;

    public HWWeightView(@NonNull Context context) {
        this(context,null);
    }

    public HWWeightView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public HWWeightView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateAndBind();
        setupDefaults();
    }

    private void setupDefaults() {
    }

    private void inflateAndBind() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_hw_weight,this,true);
        ButterKnife.bind(this);
    }

    public void setData(HWHealthBean data){
        // A null bean leaves every field showing whatever it held before.
        if (data == null){
            return;
        }

        HWHealthBean.WeightBean weightBean = data.getWeight();

        // A missing weight section is replaced by a fresh WeightBean. The texts are still
        // rewritten with whatever that empty bean's getters return, instead of keeping stale
        // values from an earlier call.
        if (weightBean == null){
            weightBean = new HWHealthBean.WeightBean();
        }

        // The body weight goes in as plain text. The other ten lines below pair a label with a
        // bold value and a unit such as %, 公斤 or 千卡/日.
        weight.setText(weightBean.getBodyWeight()+"");

        bmiText.setText(
                Html.fromHtml("BMI <strong><font>"+weightBean.getBmi()+"</font></strong>")
        );

        bodyFatRateText.setText(
                Html.fromHtml("脂肪率 <strong><font>"+weightBean.getBodyFatRate()+"%</font></strong>")
        );

        visceralFatLevelText.setText(
                Html.fromHtml("内脏脂肪等级 <strong><font>"+weightBean.getVisceralFatLevel()+"级</font></strong>")
        );

        moistureRateText.setText(
                Html.fromHtml("水分率 <strong><font>"+weightBean.getMoistureRate()+"%</font></strong>")
        );

        boneSaltText.setText(
                Html.fromHtml("骨盐量 <strong><font>"+weightBean.getBoneSalt()+"公斤</font></strong>")
        );

        muscleMassText.setText(
                Html.fromHtml("肌肉量 <strong><font>"+weightBean.getMuscleMass()+"公斤</font></strong>")
        );

        bodyAgeText.setText(
                Html.fromHtml("身体年龄 <strong><font>"+weightBean.getBodyAge()+"岁</font></strong>")
        );

        skeletalMuscleMassText.setText(
                Html.fromHtml("骨骼肌量 <strong><font>"+weightBean.getSkeletalMusclelMass()+"公斤</font></strong>")
        );

        basalMetabolismText.setText(
                Html.fromHtml("基础代谢率 <strong><font>"+weightBean.getBasalMetabolism()+"千卡/日</font></strong>")
        );

        proteinRateText.setText(
                Html.fromHtml("蛋白质 <strong><font>"+weightBean.getProteinRate()+"%</font></strong>")
        );
    }
}
