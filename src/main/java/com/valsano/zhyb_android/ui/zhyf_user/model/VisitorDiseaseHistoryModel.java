/*
 * A plain data holder for a visitor's medical background: past illnesses, allergies, family
 * history, plus liver, kidney and pregnancy or lactation states. Every field is a public String,
 * so callers can read and write each value either directly or through the matching getter and
 * setter, and both routes reach the same field. Nothing here validates values or checks that a
 * flag agrees with its selection or text. Any code that fills or reads the model decides what the
 * flag strings mean.
 */
package com.valsano.zhyb_android.ui.zhyf_user.model;

public class VisitorDiseaseHistoryModel {

    /**
     * The first three areas each use a trio of fields: a flag, a chosen value and a free-text
     * value. Code that reads one area should consult all three, because they are independent and
     * can disagree.
     */
    public String isSelectPastMedical; // 是否选择既往史
    public String selectPastMedical; //选择的既往史

    public String etPastMedical; // 既往史内容

    public String isSelectAllergy; // 是否选择过敏史
    public String selectAllergy; // 选择的过敏史

    public String etAllergy; //过敏内容

    public String isSelectFamily; // 是否选择家族史
    public String selectFamily; // 选择的家族史

    public String etFamily; //家族史编辑内容

    /**
     * Unlike the areas above, liver, kidney and pregnancy or lactation carry only a flag, with no
     * selection or text field.
     */
    public String isSelectLiver; // 是否选择肝功
    public String isSelectKidney; // 是否选择肾功
    public String isSelectPregnancyLactation;//孕期哺乳期


    /**
     * Leaves every field null, so readers of a model built this way must handle null for any value
     * not yet set.
     */
    public VisitorDiseaseHistoryModel() {
    }

    /**
     * Parameters follow the field declaration order. All twelve are String, so the compiler cannot
     * catch two swapped arguments, such as a flag passed where its text belongs.
     */
    public VisitorDiseaseHistoryModel(String isSelectPastMedical, String selectPastMedical, String etPastMedical, String isSelectAllergy, String selectAllergy, String etAllergy, String isSelectFamily, String selectFamily, String etFamily, String isSelectLiver, String isSelectKidney,String isSelectPregnancyLactation) {
        this.isSelectPastMedical = isSelectPastMedical;
        this.selectPastMedical = selectPastMedical;
        this.etPastMedical = etPastMedical;
        this.isSelectAllergy = isSelectAllergy;
        this.selectAllergy = selectAllergy;
        this.etAllergy = etAllergy;
        this.isSelectFamily = isSelectFamily;
        this.selectFamily = selectFamily;
        this.etFamily = etFamily;
        this.isSelectLiver = isSelectLiver;
        this.isSelectKidney = isSelectKidney;
        this.isSelectPregnancyLactation=isSelectPregnancyLactation;
    }

    /**
     * The accessors below only return or assign the public fields, with no copying or checks.
     */
    public String getEtAllergy() {
        return etAllergy;
    }

    public String getEtFamily() {
        return etFamily;
    }

    public String getEtPastMedical() {
        return etPastMedical;
    }

    public String getIsSelectAllergy() {
        return isSelectAllergy;
    }

    public String getIsSelectFamily() {
        return isSelectFamily;
    }

    public String getIsSelectKidney() {
        return isSelectKidney;
    }

    public String getIsSelectLiver() {
        return isSelectLiver;
    }

    public String getIsSelectPastMedical() {
        return isSelectPastMedical;
    }

    public String getIsSelectPregnancyLactation() {
        return isSelectPregnancyLactation;
    }

    public String getSelectAllergy() {
        return selectAllergy;
    }

    public String getSelectFamily() {
        return selectFamily;
    }

    public String getSelectPastMedical() {
        return selectPastMedical;
    }

    public void setEtAllergy(String etAllergy) {
        this.etAllergy = etAllergy;
    }

    public void setEtFamily(String etFamily) {
        this.etFamily = etFamily;
    }

    public void setEtPastMedical(String etPastMedical) {
        this.etPastMedical = etPastMedical;
    }

    public void setIsSelectAllergy(String isSelectAllergy) {
        this.isSelectAllergy = isSelectAllergy;
    }

    public void setIsSelectFamily(String isSelectFamily) {
        this.isSelectFamily = isSelectFamily;
    }

    public void setIsSelectKidney(String isSelectKidney) {
        this.isSelectKidney = isSelectKidney;
    }

    public void setIsSelectLiver(String isSelectLiver) {
        this.isSelectLiver = isSelectLiver;
    }

    public void setIsSelectPastMedical(String isSelectPastMedical) {
        this.isSelectPastMedical = isSelectPastMedical;
    }

    public void setIsSelectPregnancyLactation(String isSelectPregnancyLactation) {
        this.isSelectPregnancyLactation = isSelectPregnancyLactation;
    }

    public void setSelectAllergy(String selectAllergy) {
        this.selectAllergy = selectAllergy;
    }

    public void setSelectFamily(String selectFamily) {
        this.selectFamily = selectFamily;
    }

    public void setSelectPastMedical(String selectPastMedical) {
        this.selectPastMedical = selectPastMedical;
    }
}
