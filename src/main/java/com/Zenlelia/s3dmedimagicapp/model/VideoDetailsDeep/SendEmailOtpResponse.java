package com.Zenlelia.s3dmedimagicapp.model.VideoDetailsDeep;

/**
 * Reply whose body no caller reads; any JSON object is accepted and nothing is kept.
 */
public class SendEmailOtpResponse {
}
