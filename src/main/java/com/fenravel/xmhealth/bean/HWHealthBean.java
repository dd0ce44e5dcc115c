/*
 * Holds one snapshot of health readings: calories, distance, steps and a flag at the top level,
 * plus nested groups for heart rate, blood oxygen, sleep, stress and weight. Every field is
 * public, and every getter and setter only reads or assigns its field, with no validation or
 * conversion. Primitive fields start at 0 and the nested groups start at null. A reading that was
 * never set therefore cannot be told apart from a real zero, and callers must null-check a group
 * before reading inside it.
 */
package com.fenravel.xmhealth.bean;

public class HWHealthBean {

    public double calories;
    public double distance;
    /**
     * flag is a plain int, and none of its values is interpreted anywhere in this class.
     */
    public int flag;
    /**
     * None of the five nested groups is created here, so getHeartRate() and the other group
     * getters return null until a setter, or whatever fills the bean, assigns them.
     */
    public HeartRateBean heartRate;
    public OxygenBean oxygen;
    public SleepBean sleep;
    /**
     * steps is a whole-number int, while calories and distance are doubles.
     */
    public int steps;
    public StressBean stress;
    public WeightBean weight;

    public double getCalories() {
        return calories;
    }

    public double getDistance() {
        return distance;
    }

    public int getFlag() {
        return flag;
    }

    public HeartRateBean getHeartRate() {
        return heartRate;
    }

    public OxygenBean getOxygen() {
        return oxygen;
    }

    public SleepBean getSleep() {
        return sleep;
    }

    public int getSteps() {
        return steps;
    }

    public StressBean getStress() {
        return stress;
    }

    public WeightBean getWeight() {
        return weight;
    }

    /**
     * Top-level setters overwrite the field without range checks, so a negative or NaN value is
     * stored as given.
     */
    public void setCalories(double calories) {
        this.calories = calories;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    /**
     * The reference itself is stored, so later changes made through the passed HeartRateBean show
     * through this bean as well.
     */
    public void setHeartRate(HeartRateBean heartRate) {
        this.heartRate = heartRate;
    }

    public void setOxygen(OxygenBean oxygen) {
        this.oxygen = oxygen;
    }

    public void setSleep(SleepBean sleep) {
        this.sleep = sleep;
    }

    public void setSteps(int steps) {
        this.steps = steps;
    }

    public void setStress(StressBean stress) {
        this.stress = stress;
    }

    public void setWeight(WeightBean weight) {
        this.weight = weight;
    }

    /**
     * Heart-rate summary with avg, max and min as doubles; nothing here enforces min <= avg <=
     * max.
     */
    public static class HeartRateBean {

        public double avg;
        public double max;
        public double min;

        public double getAvg() {
            return avg;
        }

        public double getMax() {
            return max;
        }

        public double getMin() {
            return min;
        }

        public void setAvg(double avg) {
            this.avg = avg;
        }

        public void setMax(double max) {
            this.max = max;
        }

        public void setMin(double min) {
            this.min = min;
        }
    }

    /**
     * Blood-oxygen summary with two triples, supply flow rate and saturation, each split into avg,
     * max and min. The accessor names repeat the underscored field names, so renaming a field
     * means renaming its getter and setter to match.
     */
    public static class OxygenBean {

        public double oxygen_supply_flow_rate_avg;
        public double oxygen_supply_flow_rate_max;
        public double oxygen_supply_flow_rate_min;
        public double saturation_avg;
        public double saturation_max;
        public double saturation_min;

        public double getOxygen_supply_flow_rate_avg() {
            return oxygen_supply_flow_rate_avg;
        }

        public double getOxygen_supply_flow_rate_max() {
            return oxygen_supply_flow_rate_max;
        }

        public double getOxygen_supply_flow_rate_min() {
            return oxygen_supply_flow_rate_min;
        }

        public double getSaturation_avg() {
            return saturation_avg;
        }

        public double getSaturation_max() {
            return saturation_max;
        }

        public double getSaturation_min() {
            return saturation_min;
        }

        public void setOxygen_supply_flow_rate_avg(double oxygen_supply_flow_rate_avg) {
            this.oxygen_supply_flow_rate_avg = oxygen_supply_flow_rate_avg;
        }

        public void setOxygen_supply_flow_rate_max(double oxygen_supply_flow_rate_max) {
            this.oxygen_supply_flow_rate_max = oxygen_supply_flow_rate_max;
        }

        public void setOxygen_supply_flow_rate_min(double oxygen_supply_flow_rate_min) {
            this.oxygen_supply_flow_rate_min = oxygen_supply_flow_rate_min;
        }

        public void setSaturation_avg(double saturation_avg) {
            this.saturation_avg = saturation_avg;
        }

        public void setSaturation_max(double saturation_max) {
            this.saturation_max = saturation_max;
        }

        public void setSaturation_min(double saturation_min) {
            this.saturation_min = saturation_min;
        }
    }

    /**
     * Sleep summary in which most values are ints, but go_bed_time, fall_asleep_time and
     * wakeup_time are longs. Only those three fields can hold values beyond int range.
     */
    public static class SleepBean {

        public int all_sleep_time;
        public int awake_time;
        public int deep_sleep_part;
        public int deep_sleep_time;
        public int dream_time;
        public long fall_asleep_time;
        public long go_bed_time;
        public int light_sleep_time;
        /**
         * sleep_efficiency, sleep_latency and sleep_score are plain ints, and no range is enforced
         * on them here.
         */
        public int sleep_efficiency;
        public int sleep_latency;
        public int sleep_score;
        public int wakeup_count;
        public long wakeup_time;

        public int getAll_sleep_time() {
            return all_sleep_time;
        }

        public int getAwake_time() {
            return awake_time;
        }

        public int getDeep_sleep_part() {
            return deep_sleep_part;
        }

        public int getDeep_sleep_time() {
            return deep_sleep_time;
        }

        public int getDream_time() {
            return dream_time;
        }

        /**
         * Returns a long, so assigning it to an int needs a narrowing cast that can drop high
         * bits.
         */
        public long getFall_asleep_time() {
            return fall_asleep_time;
        }

        public long getGo_bed_time() {
            return go_bed_time;
        }

        public int getLight_sleep_time() {
            return light_sleep_time;
        }

        public int getSleep_efficiency() {
            return sleep_efficiency;
        }

        public int getSleep_latency() {
            return sleep_latency;
        }

        public int getSleep_score() {
            return sleep_score;
        }

        public int getWakeup_count() {
            return wakeup_count;
        }

        public long getWakeup_time() {
            return wakeup_time;
        }

        /**
         * Sleep setters assign directly. Nothing ties all_sleep_time to the light, deep, dream or
         * awake parts, so their sum may differ from it.
         */
        public void setAll_sleep_time(int all_sleep_time) {
            this.all_sleep_time = all_sleep_time;
        }

        public void setAwake_time(int awake_time) {
            this.awake_time = awake_time;
        }

        public void setDeep_sleep_part(int deep_sleep_part) {
            this.deep_sleep_part = deep_sleep_part;
        }

        public void setDeep_sleep_time(int deep_sleep_time) {
            this.deep_sleep_time = deep_sleep_time;
        }

        public void setDream_time(int dream_time) {
            this.dream_time = dream_time;
        }

        public void setFall_asleep_time(long fall_asleep_time) {
            this.fall_asleep_time = fall_asleep_time;
        }

        public void setGo_bed_time(long go_bed_time) {
            this.go_bed_time = go_bed_time;
        }

        public void setLight_sleep_time(int light_sleep_time) {
            this.light_sleep_time = light_sleep_time;
        }

        public void setSleep_efficiency(int sleep_efficiency) {
            this.sleep_efficiency = sleep_efficiency;
        }

        public void setSleep_latency(int sleep_latency) {
            this.sleep_latency = sleep_latency;
        }

        public void setSleep_score(int sleep_score) {
            this.sleep_score = sleep_score;
        }

        public void setWakeup_count(int wakeup_count) {
            this.wakeup_count = wakeup_count;
        }

        public void setWakeup_time(long wakeup_time) {
            this.wakeup_time = wakeup_time;
        }
    }

    /**
     * Stress summary held as ints: avg, last, max and min, plus measure_count for the number of
     * readings. All of them stay 0 until set, including when measure_count is 0.
     */
    public static class StressBean {

        public int avg;
        public int last;
        public int max;
        public int measure_count;
        public int min;

        public int getAvg() {
            return avg;
        }

        public int getLast() {
            return last;
        }

        public int getMax() {
            return max;
        }

        public int getMeasure_count() {
            return measure_count;
        }

        public int getMin() {
            return min;
        }

        public void setAvg(int avg) {
            this.avg = avg;
        }

        public void setLast(int last) {
            this.last = last;
        }

        public void setMax(int max) {
            this.max = max;
        }

        public void setMeasure_count(int measure_count) {
            this.measure_count = measure_count;
        }

        public void setMin(int min) {
            this.min = min;
        }
    }

    /**
     * Weight and body-composition values, mostly doubles. bodyAge is an int, and startTime,
     * endTime and impedance are Strings kept unparsed, so any format check or numeric use of
     * impedance falls to the caller.
     */
    public static class WeightBean {

        public double basalMetabolism;
        public double bmi;
        public int bodyAge;
        public double bodyFat;
        public double bodyFatRate;
        public double bodyScore;
        public double bodyWeight;
        public double boneSalt;
        public String endTime;
        public String impedance;
        public double moisture;
        public double moistureRate;
        public double muscleMass;
        public double proteinRate;
        /**
         * The field and both of its accessors share the spelling skeletalMusclelMass, so changing
         * one without the others breaks the getter/setter pairing.
         */
        public double skeletalMusclelMass;
        public String startTime;
        public double visceralFatLevel;

        public double getBasalMetabolism() {
            return basalMetabolism;
        }

        public double getBmi() {
            return bmi;
        }

        public int getBodyAge() {
            return bodyAge;
        }

        public double getBodyFat() {
            return bodyFat;
        }

        public double getBodyFatRate() {
            return bodyFatRate;
        }

        public double getBodyScore() {
            return bodyScore;
        }

        public double getBodyWeight() {
            return bodyWeight;
        }

        public double getBoneSalt() {
            return boneSalt;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getImpedance() {
            return impedance;
        }

        public double getMoisture() {
            return moisture;
        }

        public double getMoistureRate() {
            return moistureRate;
        }

        public double getMuscleMass() {
            return muscleMass;
        }

        public double getProteinRate() {
            return proteinRate;
        }

        public double getSkeletalMusclelMass() {
            return skeletalMusclelMass;
        }

        public String getStartTime() {
            return startTime;
        }

        public double getVisceralFatLevel() {
            return visceralFatLevel;
        }

        public void setBasalMetabolism(double basalMetabolism) {
            this.basalMetabolism = basalMetabolism;
        }

        public void setBmi(double bmi) {
            this.bmi = bmi;
        }

        public void setBodyAge(int bodyAge) {
            this.bodyAge = bodyAge;
        }

        public void setBodyFat(double bodyFat) {
            this.bodyFat = bodyFat;
        }

        public void setBodyFatRate(double bodyFatRate) {
            this.bodyFatRate = bodyFatRate;
        }

        public void setBodyScore(double bodyScore) {
            this.bodyScore = bodyScore;
        }

        public void setBodyWeight(double bodyWeight) {
            this.bodyWeight = bodyWeight;
        }

        public void setBoneSalt(double boneSalt) {
            this.boneSalt = boneSalt;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        /**
         * impedance is stored as text even though the other body metrics are numeric.
         */
        public void setImpedance(String impedance) {
            this.impedance = impedance;
        }

        public void setMoisture(double moisture) {
            this.moisture = moisture;
        }

        public void setMoistureRate(double moistureRate) {
            this.moistureRate = moistureRate;
        }

        public void setMuscleMass(double muscleMass) {
            this.muscleMass = muscleMass;
        }

        public void setProteinRate(double proteinRate) {
            this.proteinRate = proteinRate;
        }

        public void setSkeletalMusclelMass(double skeletalMusclelMass) {
            this.skeletalMusclelMass = skeletalMusclelMass;
        }

        /**
         * Time strings are stored verbatim, and nothing checks that startTime comes before
         * endTime.
         */
        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setVisceralFatLevel(double visceralFatLevel) {
            this.visceralFatLevel = visceralFatLevel;
        }
    }
}
