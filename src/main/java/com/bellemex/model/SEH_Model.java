/*
 * Plain mutable holder of nine strings for one service history entry, each null until its setter
 * runs. SEH_Adapter reads every field through its getter to fill a row.
 */
package com.bellemex.model;

/**
 * Holder for one entry of the engineer's service history.
 */
public class SEH_Model {
    /**
     * The fields are package-visible rather than private, so other classes in com.bellemex.model
     * can read or write them directly. completeStatus and complitedStatus are separate fields with
     * their own accessors.
     */
    String ticket, machineModel, serialNo, completeStatus, visitDate, visitTime, dueHMR, location, complitedStatus;

    public String getTicket() {
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    public String getMachineModel() {
        return machineModel;
    }

    public void setMachineModel(String machineModel) {
        this.machineModel = machineModel;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public String getCompleteStatus() {
        return completeStatus;
    }

    public void setCompleteStatus(String completeStatus) {
        this.completeStatus = completeStatus;
    }

    public String getVisitDate() {
        return visitDate;
    }

    public void setVisitDate(String visitDate) {
        this.visitDate = visitDate;
    }

    public String getVisitTime() {
        return visitTime;
    }

    public void setVisitTime(String visitTime) {
        this.visitTime = visitTime;
    }

    public String getDueHMR() {
        return dueHMR;
    }

    public void setDueHMR(String dueHMR) {
        this.dueHMR = dueHMR;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getComplitedStatus() {
        return complitedStatus;
    }

    public void setComplitedStatus(String complitedStatus) {
        this.complitedStatus = complitedStatus;
    }
}
