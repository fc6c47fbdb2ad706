/*
 * Carries one package offer as seventeen text fields, covering identifiers, name, description,
 * price, discount, dates, promo code details and several flags. Each field has a getter and setter
 * that store and return the value unchanged. No field is parsed or validated here, so numbers,
 * dates and flags arrive and leave as strings, and any conversion is left to the caller.
 */
package com.Zenlelia.s3dmedimagicapp.model.Payment_Ind;

public class Twelvemonth {
    private String course_type;

    private String description;

    /**
     * The discount is kept as text, so parse it before arithmetic; Integer.parseInt and
     * Double.parseDouble throw on an empty or null value.
     */
    private String disc_per;

    /**
     * The date is kept as text; comparing two such strings orders them lexically, which matches
     * time order only for fixed-width, year-first formats.
     */
    private String end_date;

    /**
     * The flag is held as a string rather than a boolean, so a check must compare text, and null
     * matches no expected value.
     */
    private String isPayment;

    private String is_promocode;

    private String is_splash;

    private String package_id;

    private String package_name;

    private String packet;

    private String packet_id;

    private String packet_videos;

    /**
     * The price is text as well; with a fractional value such as 99.50, Integer.parseInt fails
     * while Double.parseDouble gives 99.5.
     */
    private String price;

    private String promo_code;

    private String start_date;

    /**
     * Both subject fields are single strings, not collections; any splitting into separate ids or
     * names happens outside this class.
     */
    private String subject_ids_list;

    private String subjectlist;

    public String getEnd_date ()
    {
        return end_date;
    }

    public void setEnd_date (String end_date)
    {
        this.end_date = end_date;
    }

    public String getSubject_ids_list ()
    {
        return subject_ids_list;
    }

    public void setSubject_ids_list (String subject_ids_list)
    {
        this.subject_ids_list = subject_ids_list;
    }

    public String getIs_promocode ()
    {
        return is_promocode;
    }

    public void setIs_promocode (String is_promocode)
    {
        this.is_promocode = is_promocode;
    }

    public String getDescription ()
    {
        return description;
    }

    public void setDescription (String description)
    {
        this.description = description;
    }

    public String getPromo_code ()
    {
        return promo_code;
    }

    public void setPromo_code (String promo_code)
    {
        this.promo_code = promo_code;
    }

    public String getPackage_id ()
    {
        return package_id;
    }

    public void setPackage_id (String package_id)
    {
        this.package_id = package_id;
    }

    public String getPacket ()
    {
        return packet;
    }

    public void setPacket (String packet)
    {
        this.packet = packet;
    }

    public String getIsPayment ()
    {
        return isPayment;
    }

    public void setIsPayment (String isPayment)
    {
        this.isPayment = isPayment;
    }

    public String getDisc_per ()
    {
        return disc_per;
    }

    public void setDisc_per (String disc_per)
    {
        this.disc_per = disc_per;
    }

    public String getCourse_type ()
    {
        return course_type;
    }

    public void setCourse_type (String course_type)
    {
        this.course_type = course_type;
    }

    public String getPacket_id ()
    {
        return packet_id;
    }

    public void setPacket_id (String packet_id)
    {
        this.packet_id = packet_id;
    }

    public String getPrice ()
    {
        return price;
    }

    public void setPrice (String price)
    {
        this.price = price;
    }

    public String getPackage_name ()
    {
        return package_name;
    }

    public void setPackage_name (String package_name)
    {
        this.package_name = package_name;
    }

    public String getSubjectlist ()
    {
        return subjectlist;
    }

    public void setSubjectlist (String subjectlist)
    {
        this.subjectlist = subjectlist;
    }

    public String getIs_splash ()
    {
        return is_splash;
    }

    public void setIs_splash (String is_splash)
    {
        this.is_splash = is_splash;
    }

    public String getPacket_videos ()
    {
        return packet_videos;
    }

    public void setPacket_videos (String packet_videos)
    {
        this.packet_videos = packet_videos;
    }

    public String getStart_date ()
    {
        return start_date;
    }

    public void setStart_date (String start_date)
    {
        this.start_date = start_date;
    }

    @Override
    public String toString()
    {
        // Prints all seventeen fields in an order that differs from their declaration order, with
        // unset ones shown as null.
        return "ClassPojo [end_date = "+end_date+", subject_ids_list = "+subject_ids_list+", is_promocode = "+is_promocode+", description = "+description+", promo_code = "+promo_code+", package_id = "+package_id+", packet = "+packet+", isPayment = "+isPayment+", disc_per = "+disc_per+", course_type = "+course_type+", packet_id = "+packet_id+", price = "+price+", package_name = "+package_name+", subjectlist = "+subjectlist+", is_splash = "+is_splash+", packet_videos = "+packet_videos+", start_date = "+start_date+"]";
    }
}
