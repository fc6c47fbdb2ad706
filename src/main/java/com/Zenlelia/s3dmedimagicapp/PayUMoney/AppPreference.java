package com.Zenlelia.s3dmedimagicapp.PayUMoney;

/**
 * Built by the address screens, which read nothing from it.
 */
public class AppPreference {
}
