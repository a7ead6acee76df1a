/*
 * Mutable holder for eleven strings describing a service booking seen by a manager: ticket,
 * booking type and mode, nature of service, customer, who raised the complaint, machine model,
 * serial number and location, coverage, and the site contact. Each accessor reads or replaces one
 * field with no validation, so unset values are null.
 */
package com.bellemex.model;

public class Manager_BookedService {
    /**
     * The fields start with capitals and are package-private, so classes in the same package can
     * reach them directly.
     */
    String TicketNo, BookingType, NatureOFService, BookingMode, CustomerName,
            ComplainReceiveFrom, MachineModel, ServiceCoverage, MachineLocation,
            MachineSlNo, ContactSitePerson;

    public String getTicketNo() {
        return TicketNo;
    }

    /**
     * The parameter differs from the field only in the case of its first letter, which lets the
     * bare assignment target the field; giving the parameter the field's exact name would make
     * this line assign the parameter to itself.
     */
    public void setTicketNo(String ticketNo) {
        TicketNo = ticketNo;
    }

    public String getBookingType() {
        return BookingType;
    }

    public void setBookingType(String bookingType) {
        BookingType = bookingType;
    }

    public String getBookingMode() {
        return BookingMode;
    }

    public void setBookingMode(String bookingMode) {
        BookingMode = bookingMode;
    }

    public String getCustomerName() {
        return CustomerName;
    }

    public void setCustomerName(String customerName) {
        CustomerName = customerName;
    }

    public String getMachineModel() {
        return MachineModel;
    }

    public void setMachineModel(String machineModel) {
        MachineModel = machineModel;
    }

    /**
     * The serial number is kept as text, so any leading zeros are preserved.
     */
    public String getMachineSlNo() {
        return MachineSlNo;
    }

    public void setMachineSlNo(String machineSlNo) {
        MachineSlNo = machineSlNo;
    }

    public String getServiceCoverage() {
        return ServiceCoverage;
    }

    public void setServiceCoverage(String serviceCoverage) {
        ServiceCoverage = serviceCoverage;
    }

    /**
     * This is a single string, so a name and any contact details would have to be combined into it
     * by the caller.
     */
    public String getComplainReceiveFrom() {
        return ComplainReceiveFrom;
    }

    public void setComplainReceiveFrom(String complainReceiveFrom) {
        ComplainReceiveFrom = complainReceiveFrom;
    }

    public String getContactSitePerson() {
        return ContactSitePerson;
    }

    public void setContactSitePerson(String contactSitePerson) {
        ContactSitePerson = contactSitePerson;
    }

    public String getNatureOFService() {
        return NatureOFService;
    }

    public void setNatureOFService(String natureOFService) {
        NatureOFService = natureOFService;
    }

    /**
     * Location is free text; no address structure is imposed.
     */
    public String getMachineLocation() {
        return MachineLocation;
    }

    public void setMachineLocation(String machineLocation) {
        MachineLocation = machineLocation;
    }
}
