/*
 * Holds one body-fat record of fourteen text values, with a getter and setter for each and a
 * parcel form so that the record can pass between screens. The parcel constructor reads the
 * strings in the same order that writeToParcel writes them, so any field that is added must go in
 * at the same place on both sides. Setters assign without checks, so empty or null text is kept.
 */
package com.fenravel.xmhealth.bean.bf;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One body-fat record as entered by hand: every value is kept as the text typed in. Parcelable,
 * because BFUpdateActivity receives it as the Intent extra "bfbean".
 */
public class BFBean implements Parcelable {
    public String weight;
    /**
     * The name stands as it is; it appears the same way in the getter, the setter and the parcel
     * order.
     */
    public String bim;
    public String bodyFat;
    /**
     * Kept as text like the other values, so a grade typed as a fraction or with a space is stored
     * unchanged.
     */
    public String visceralFatGrade;
    public String muscle;
    public String metabolicRate;
    public String bodyMoisture;
    public String bodyAge;
    public String removeFatWeight;
    public String sebumRate;
    public String skeletalMuscleRate;
    public String protein;
    public String boneMass;
    public String waistToHipRatio;

    /**
     * Leaves all fourteen fields null; this is the way to build a record before setting its values
     * one by one.
     */
    public BFBean() {
    }

    /**
     * Each readString returns the next string in sequence, so the field order here must match
     * writeToParcel exactly; a null written on the other side comes back as null.
     */
    protected BFBean(Parcel in) {
        weight = in.readString();
        bim = in.readString();
        bodyFat = in.readString();
        visceralFatGrade = in.readString();
        muscle = in.readString();
        metabolicRate = in.readString();
        bodyMoisture = in.readString();
        bodyAge = in.readString();
        removeFatWeight = in.readString();
        sebumRate = in.readString();
        skeletalMuscleRate = in.readString();
        protein = in.readString();
        boneMass = in.readString();
        waistToHipRatio = in.readString();
    }

    /**
     * Returns the stored text, which may be empty or null; the reader must parse any number.
     */
    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getBim() {
        return bim;
    }

    public void setBim(String bim) {
        this.bim = bim;
    }

    public String getBodyFat() {
        return bodyFat;
    }

    public void setBodyFat(String bodyFat) {
        this.bodyFat = bodyFat;
    }

    public String getVisceralFatGrade() {
        return visceralFatGrade;
    }

    public void setVisceralFatGrade(String visceralFatGrade) {
        this.visceralFatGrade = visceralFatGrade;
    }

    public String getMuscle() {
        return muscle;
    }

    public void setMuscle(String muscle) {
        this.muscle = muscle;
    }

    public String getMetabolicRate() {
        return metabolicRate;
    }

    public void setMetabolicRate(String metabolicRate) {
        this.metabolicRate = metabolicRate;
    }

    public String getBodyMoisture() {
        return bodyMoisture;
    }

    public void setBodyMoisture(String bodyMoisture) {
        this.bodyMoisture = bodyMoisture;
    }

    public String getBodyAge() {
        return bodyAge;
    }

    public void setBodyAge(String bodyAge) {
        this.bodyAge = bodyAge;
    }

    public String getRemoveFatWeight() {
        return removeFatWeight;
    }

    public void setRemoveFatWeight(String removeFatWeight) {
        this.removeFatWeight = removeFatWeight;
    }

    public String getSebumRate() {
        return sebumRate;
    }

    public void setSebumRate(String sebumRate) {
        this.sebumRate = sebumRate;
    }

    public String getSkeletalMuscleRate() {
        return skeletalMuscleRate;
    }

    public void setSkeletalMuscleRate(String skeletalMuscleRate) {
        this.skeletalMuscleRate = skeletalMuscleRate;
    }

    public String getProtein() {
        return protein;
    }

    public void setProtein(String protein) {
        this.protein = protein;
    }

    public String getBoneMass() {
        return boneMass;
    }

    public void setBoneMass(String boneMass) {
        this.boneMass = boneMass;
    }

    public String getWaistToHipRatio() {
        return waistToHipRatio;
    }

    public void setWaistToHipRatio(String waistToHipRatio) {
        this.waistToHipRatio = waistToHipRatio;
    }

    @Override
    public int describeContents() {
        // No file descriptors are held, so the flags word is 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the fourteen fields in the order the parcel constructor reads them; writeString
        // accepts null.
        dest.writeString(weight);
        dest.writeString(bim);
        dest.writeString(bodyFat);
        dest.writeString(visceralFatGrade);
        dest.writeString(muscle);
        dest.writeString(metabolicRate);
        dest.writeString(bodyMoisture);
        dest.writeString(bodyAge);
        dest.writeString(removeFatWeight);
        dest.writeString(sebumRate);
        dest.writeString(skeletalMuscleRate);
        dest.writeString(protein);
        dest.writeString(boneMass);
        dest.writeString(waistToHipRatio);
    }

    /**
     * Android looks up this public static CREATOR to rebuild the record from a parcel; newArray
     * builds arrays of the right size.
     */
    public static final Creator<BFBean> CREATOR = new Creator<BFBean>() {
        @Override
        public BFBean createFromParcel(Parcel source) {
            return new BFBean(source);
        }

        @Override
        public BFBean[] newArray(int size) {
            return new BFBean[size];
        }
    };
}
