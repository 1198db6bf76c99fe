/*
 * Pairs a job id with its chosen sort id; noJobId stands for no job.
 */
package app.applicationdetail

class JobSortKey(val jobId: String, val sortId: String) {
  companion object {
    val noJobId = "-1"
  }
}
