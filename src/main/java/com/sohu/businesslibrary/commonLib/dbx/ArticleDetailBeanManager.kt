/*
 * Provides static-style access to cached ArticleDetailBean rows through a Room DAO nested in the
 * same class. Every companion function fetches the DAO from AppDB.getInstance() on each call and
 * forwards to one query, so they run on whatever thread calls them. The functions share no state
 * beyond the database. Pruning is a two-step path: first read the codes of the oldest rows, then
 * delete by those codes.
 */
package com.sohu.businesslibrary.commonLib.dbx

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

import com.sohu.businesslibrary.commonLib.bean.ArticleDetailBean

class ArticleDetailBeanManager {

    companion object {

        fun deleteByCode(code: String) {
            AppDB.getInstance().articleDetailBeanDao.deleteByCode(code)
        }

        fun deleteAll() {
            AppDB.getInstance().articleDetailBeanDao.deleteAll()
        }

        /**
         * Deletes up to remainNumber rows, oldest publishTime first. For example, with 10 rows and
         * remainNumber 3, the 3 earliest are removed and 7 remain. The empty check skips issuing a
         * DELETE with an empty IN list.
         */
        fun removeOldest(remainNumber: Int) {
            val list = AppDB.getInstance().articleDetailBeanDao.getOldestCodes(remainNumber)
            if (list.isNotEmpty()) {
                deleteCodes(list)
            }
        }

        fun getByCode(code: String): ArticleDetailBean {
            return AppDB.getInstance().articleDetailBeanDao.getByCode(code)
        }

        fun getAll(): List<ArticleDetailBean> {
            return AppDB.getInstance().articleDetailBeanDao.getAll()
        }

        /**
         * Because the DAO insert uses REPLACE, saving a bean whose key already exists overwrites
         * the stored row instead of failing.
         */
        fun save(detailBean: ArticleDetailBean) {
            AppDB.getInstance().articleDetailBeanDao.insert(detailBean)
        }

        private fun deleteCodes(codes: List<String>) {
            AppDB.getInstance().articleDetailBeanDao.deleteByCodes(codes)
        }
    }


    @Dao
    abstract class ArticleDetailBeanDao {

        @Transaction
        @Query("DELETE FROM ArticleDetailBean  WHERE code IN ( :codes )")
        abstract fun deleteByCodes(codes: List<String>)

        /**
         * The ascending order plus LIMIT makes the result the earliest-published codes, at most
         * limit of them.
         */
        @Transaction
        @Query("SELECT code FROM ArticleDetailBean ORDER BY publishTime ASC LIMIT :limit")
        abstract fun getOldestCodes(limit: Int): List<String>

        @Transaction
        @Query("DELETE FROM ArticleDetailBean")
        abstract fun deleteAll()

        @Transaction
        @Query("SELECT * FROM ArticleDetailBean")
        abstract fun getAll(): List<ArticleDetailBean>

        @Transaction
        @Query("DELETE FROM ArticleDetailBean WHERE code = :code")
        abstract fun deleteByCode(code: String)

        @Transaction
        @Query("SELECT * FROM ArticleDetailBean WHERE code = :code")
        abstract fun getByCode(code: String): ArticleDetailBean

        @Transaction
        @Insert(onConflict = OnConflictStrategy.REPLACE)
        abstract fun insert(detailBean: ArticleDetailBean)

    }
}
