/*
 * Mutable holder for sixteen strings describing an assigned service job: ticket, priority, who
 * allocated it to whom and when, the visit schedule, coverage, machine and customer. Each getter
 * returns its field unchanged and each setter overwrites it, with no checks or conversion. Every
 * field starts null until its setter runs.
 */
package com.bellemex.model;

public class AssignedService_Enginner_Model {
    /**
     * The fields are package-private, so other classes in com.bellemex.model can read or write
     * them directly without the accessors. Dates and times are plain strings in whatever format
     * the caller supplies, and nothing here parses them.
     */
    String ticketNo, priority, allocatedTo, allocatedToEmpId, allocatedBy,
            allocatedByEmpId, allocatedDate, allocatedTime, visitDate, visitTime,
            coverage, coverageDetails, machine, machineModel, machineSerialNo, customer;

    public String getTicketNo() {
        return ticketNo;
    }

    public void setTicketNo(String ticketNo) {
        this.ticketNo = ticketNo;
    }

    public String getPriority() {
        return priority;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public String getAllocatedTo() {
        return allocatedTo;
    }

    public void setAllocatedTo(String allocatedTo) {
        this.allocatedTo = allocatedTo;
    }

    /**
     * The name and the employee id are separate fields; setting one does not change the other, so
     * nothing here keeps the pair consistent.
     */
    public String getAllocatedToEmpId() {
        return allocatedToEmpId;
    }

    public void setAllocatedToEmpId(String allocatedToEmpId) {
        this.allocatedToEmpId = allocatedToEmpId;
    }

    public String getAllocatedBy() {
        return allocatedBy;
    }

    public void setAllocatedBy(String allocatedBy) {
        this.allocatedBy = allocatedBy;
    }

    public String getAllocatedByEmpId() {
        return allocatedByEmpId;
    }

    public void setAllocatedByEmpId(String allocatedByEmpId) {
        this.allocatedByEmpId = allocatedByEmpId;
    }

    /**
     * Date and time are held apart, so any ordering or comparison has to combine them outside this
     * class.
     */
    public String getAllocatedDate() {
        return allocatedDate;
    }

    public void setAllocatedDate(String allocatedDate) {
        this.allocatedDate = allocatedDate;
    }

    public String getAllocatedTime() {
        return allocatedTime;
    }

    public void setAllocatedTime(String allocatedTime) {
        this.allocatedTime = allocatedTime;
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

    /**
     * coverage and coverageDetails are independent values; neither setter touches the other.
     */
    public String getCoverage() {
        return coverage;
    }

    public void setCoverage(String coverage) {
        this.coverage = coverage;
    }

    public String getCoverageDetails() {
        return coverageDetails;
    }

    public void setCoverageDetails(String coverageDetails) {
        this.coverageDetails = coverageDetails;
    }

    public String getMachine() {
        return machine;
    }

    public void setMachine(String machine) {
        this.machine = machine;
    }

    public String getMachineModel() {
        return machineModel;
    }

    public void setMachineModel(String machineModel) {
        this.machineModel = machineModel;
    }

    /**
     * Because the serial number is a String, leading zeros and letters are kept exactly as given.
     */
    public String getMachineSerialNo() {
        return machineSerialNo;
    }

    public void setMachineSerialNo(String machineSerialNo) {
        this.machineSerialNo = machineSerialNo;
    }

    public String getCustomer() {
        return customer;
    }

    /**
     * Passing null is accepted and simply clears the customer.
     */
    public void setCustomer(String customer) {
        this.customer = customer;
    }
}
