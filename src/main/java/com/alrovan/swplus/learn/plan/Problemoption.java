/*
 * A plain bean for one chosen answer; all three values are kept as strings.
 */
package com.alrovan.swplus.learn.plan;

/**
 * An answer of the plan assessment: the option chosen, its question and its index, sent with the
 * others when the last question is answered.
 */
public class Problemoption {

    private String id;
    private String questionId;
    /**
     * Kept as a string, like the two ids.
     */
    private String optionIndex;

    /**
     * The no-argument constructor and the setters let the object be filled field by field; the
     * three-argument constructor sets all fields at once.
     */
    public Problemoption() {
    }

    public Problemoption(String id, String questionId, String optionIndex) {
        this.id = id;
        this.questionId = questionId;
        this.optionIndex = optionIndex;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getOptionIndex() {
        return optionIndex;
    }

    public void setOptionIndex(String optionIndex) {
        this.optionIndex = optionIndex;
    }
}
