/*
 * Describes a mapping from ad IDs to positions as a list of ID–position pairs, held in AdfMap,
 * which is nested in this interface.
 */
package com.sohu.quicknews.adModel;

import java.util.List;

public interface DordeVelAd {
    class AdfMap {

        private List<AdIdMapPosition> adIdPositionMapList;

        public List<AdIdMapPosition> getAdIdPositionMapList() {
            return adIdPositionMapList;
        }

        public void setAdIdPositionMapList(List<AdIdMapPosition> adIdPositionMapList) {
            this.adIdPositionMapList = adIdPositionMapList;
        }


        /**
         * One pair in the mapping; until its setters are called, position is 0 and the ID is null.
         */
        public static class AdIdMapPosition {
            private String adId;
            private int position;

            public String getAdId() {
                return adId;
            }

            public void setAdId(String adId) {
                this.adId = adId;
            }

            public int getPosition() {
                return position;
            }

            public void setPosition(int position) {
                this.position = position;
            }
        }
    }
}
