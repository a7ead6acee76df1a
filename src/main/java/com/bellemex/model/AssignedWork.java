package com.bellemex.model;

/**
 * Holder for one assigned service entry of the manager's assigned work list.
 */
public class AssignedWork {
    String tickectNo, priority, allocatedTo, allocatedToEmpid, allocatedBy, allocatedByEmpid, allocatedDate, allocatedTime, visitDate, visitTime, coverage, coverageDetails, machine, machineModel, machineSerialNo, customer;

    public String getTickectNo() {
        return tickectNo;
    }

    public void setTickectNo(String tickectNo) {
        this.tickectNo = tickectNo;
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

    public String getAllocatedToEmpid() {
        return allocatedToEmpid;
    }

    public void setAllocatedToEmpid(String allocatedToEmpid) {
        this.allocatedToEmpid = allocatedToEmpid;
    }

    public String getAllocatedBy() {
        return allocatedBy;
    }

    public void setAllocatedBy(String allocatedBy) {
        this.allocatedBy = allocatedBy;
    }

    public String getAllocatedByEmpid() {
        return allocatedByEmpid;
    }

    public void setAllocatedByEmpid(String allocatedByEmpid) {
        this.allocatedByEmpid = allocatedByEmpid;
    }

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

    public String getMachineSerialNo() {
        return machineSerialNo;
    }

    public void setMachineSerialNo(String machineSerialNo) {
        this.machineSerialNo = machineSerialNo;
    }

    public String getCustomer() {
        return customer;
    }

    public void setCustomer(String customer) {
        this.customer = customer;
    }
}
