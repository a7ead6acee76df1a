/*
 * Mutable holder for the same twelve string fields as the completed-work model, here for a job not
 * yet finished: ticket, manager and engineer with ids, visit date and time, machine and serial
 * number, coverage and its detail, and priority. Each accessor reads or replaces one field with no
 * checks, so values are null until set.
 */
package com.bellemex.model;

public class InCompleteWorkList_Model {
    /**
     * The fields are package-private and keep their upper-case names; code in com.bellemex.model
     * can set them without the setters.
     */
    String TICKET_NO, MANAGER, MANAGER_EMPID,
            SERVICEENGINEER, SERVICEENGINEER_EMPID,
            VISITDATE, VISITTIME,
            MACHINE, MACHINESERIALNO, COVERAGE, COVERAGEDETAIL, PRIORITY;


    public String getTICKET_NO() {
        return TICKET_NO;
    }

    public void setTICKET_NO(String TICKET_NO) {
        this.TICKET_NO = TICKET_NO;
    }

    public String getMANAGER() {
        return MANAGER;
    }

    public void setMANAGER(String MANAGER) {
        this.MANAGER = MANAGER;
    }

    /**
     * Name and employee id are independent fields, so updating one leaves the other unchanged.
     */
    public String getMANAGER_EMPID() {
        return MANAGER_EMPID;
    }

    public void setMANAGER_EMPID(String MANAGER_EMPID) {
        this.MANAGER_EMPID = MANAGER_EMPID;
    }

    public String getSERVICEENGINEER() {
        return SERVICEENGINEER;
    }

    public void setSERVICEENGINEER(String SERVICEENGINEER) {
        this.SERVICEENGINEER = SERVICEENGINEER;
    }

    public String getSERVICEENGINEER_EMPID() {
        return SERVICEENGINEER_EMPID;
    }

    public void setSERVICEENGINEER_EMPID(String SERVICEENGINEER_EMPID) {
        this.SERVICEENGINEER_EMPID = SERVICEENGINEER_EMPID;
    }

    /**
     * Dates and times stay as strings; sorting them as text only matches time order if every value
     * uses the same fixed-width format.
     */
    public String getVISITDATE() {
        return VISITDATE;
    }

    public void setVISITDATE(String VISITDATE) {
        this.VISITDATE = VISITDATE;
    }

    public String getVISITTIME() {
        return VISITTIME;
    }

    public void setVISITTIME(String VISITTIME) {
        this.VISITTIME = VISITTIME;
    }

    public String getMACHINE() {
        return MACHINE;
    }

    public void setMACHINE(String MACHINE) {
        this.MACHINE = MACHINE;
    }

    public String getMACHINESERIALNO() {
        return MACHINESERIALNO;
    }

    public void setMACHINESERIALNO(String MACHINESERIALNO) {
        this.MACHINESERIALNO = MACHINESERIALNO;
    }

    /**
     * coverage and COVERAGEDETAIL are separate; setting one never fills the other.
     */
    public String getCOVERAGE() {
        return COVERAGE;
    }

    public void setCOVERAGE(String COVERAGE) {
        this.COVERAGE = COVERAGE;
    }

    public String getCOVERAGEDETAIL() {
        return COVERAGEDETAIL;
    }

    public void setCOVERAGEDETAIL(String COVERAGEDETAIL) {
        this.COVERAGEDETAIL = COVERAGEDETAIL;
    }

    public String getPRIORITY() {
        return PRIORITY;
    }

    /**
     * Priority is an unparsed string, so comparing two priorities compares text rather than any
     * numeric level.
     */
    public void setPRIORITY(String PRIORITY) {
        this.PRIORITY = PRIORITY;
    }
}
