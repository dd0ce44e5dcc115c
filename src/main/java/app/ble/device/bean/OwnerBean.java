/*
 * Holds the owner's body profile: sex, age, height, weight and step length as plain ints.
 */
package app.ble.device.bean;

public class OwnerBean {

    /**
     * Coded values for the sex field.
     */
    public static final int SEX_0 = 0;

    public static final int SEX_1 = 1;

    public int sex;

    public int age;

    public int height;

    public int weight;

    public int stepLength;

    @Override
    public String toString() {
        return "OwnerBean{" +
                "sexy=" + sex +
                ", age=" + age +
                ", height=" + height +
                ", weight=" + weight +
                ", stepLength=" + stepLength +
                '}';
    }
}
