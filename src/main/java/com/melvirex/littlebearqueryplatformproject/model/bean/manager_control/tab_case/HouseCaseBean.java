/*
 * Holds a search answer as response, then a docs list whose items each carry an id and a cover
 * picture url string. Only DocsBean is Serializable, so single items can be serialized on their
 * own while the wrapper and ResponseBean cannot.
 */
package com.melvirex.littlebearqueryplatformproject.model.bean.manager_control.tab_case;

import java.io.Serializable;
import java.util.ArrayList;

/** A Solr select answer: only response.docs is read. */
public class HouseCaseBean {

    private ResponseBean response;

    public ResponseBean getResponse() {
        return response;
    }

    public void setResponse(ResponseBean response) {
        this.response = response;
    }

    public static class ResponseBean {

        /**
         * Null until set, and may also be empty; callers must check both before reading items.
         */
        private ArrayList<DocsBean> docs;

        public ArrayList<DocsBean> getDocs() {
            return docs;
        }

        public void setDocs(ArrayList<DocsBean> docs) {
            this.docs = docs;
        }

        public static class DocsBean implements Serializable {

            private String id;
            private String coverPicUrl;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getCoverPicUrl() {
                return coverPicUrl;
            }

            public void setCoverPicUrl(String coverPicUrl) {
                this.coverPicUrl = coverPicUrl;
            }
        }
    }
}
