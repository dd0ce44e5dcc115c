/*
 * Stores personal attributes as ints with getters, setters and toString; no setter checks ranges,
 * so any int is kept.
 */
package app.model;

/**
 * 个人信息
 */
public class PersonalInfo extends BaseModel {

    /**
     * 性别
     */
    public int sex;

    /**
     * 年龄
     */
    public int age;

    /**
     * 身高
     */
    public int height;

    /**
     * 体重
     */
    public int weight;

    /**
     * Unlike the other fields, which start at 0, step length starts at 70, so a freshly built
     * instance already carries a nonzero step length.
     */
    public int stepLength = 70;

    public int getAge() {
        return age;
    }

    public int getHeight() {
        return height;
    }

    public int getSex() {
        return sex;
    }

    public int getStepLength() {
        return stepLength;
    }

    public int getWeight() {
        return weight;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setStepLength(int stepLength) {
        this.stepLength = stepLength;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    @Override
    public String toString() {
        // Output includes every field, step length included.
        return "MyPersonalInfo{" +
                "sex=" + sex +
                ", age=" + age +
                ", height=" + height +
                ", weight=" + weight +
                ", stepLength=" + stepLength +
                '}';
    }
}
