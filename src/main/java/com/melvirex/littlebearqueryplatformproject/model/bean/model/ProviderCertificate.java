/*
 * Pairs a certificate's name with its path as two strings; nothing here checks that the path
 * points anywhere or that the two values belong together.
 */
package com.melvirex.littlebearqueryplatformproject.model.bean.model;

import java.io.Serializable;

/** A certificate image of a provider, with its name. */
public class ProviderCertificate implements Serializable {

    /**
     * Name and path are independent fields, so setting one does not clear or change the other.
     */
    private String certificateName;
    private String certificatePath;

    public String getCertificateName() {
        return certificateName;
    }

    public void setCertificateName(String certificateName) {
        this.certificateName = certificateName;
    }

    public String getCertificatePath() {
        return certificatePath;
    }

    public void setCertificatePath(String certificatePath) {
        this.certificatePath = certificatePath;
    }
}
