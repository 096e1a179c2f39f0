/*
 * Three public string fields with no logic: class_name, id and nameString.
 */
package com.gd.tcmmerchantclient.entity;

public class GreenSclassify {
    public String class_name;
    public String id;

    public String nameString;
}
