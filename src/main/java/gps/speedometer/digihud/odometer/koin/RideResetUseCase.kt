/*
 * Resets the current ride through the repository, and switches to the IO dispatcher so that
 * database work leaves the caller's thread.
 */
package gps.speedometer.digihud.odometer.koin

import android.location.Location
import com.fast.room.database.Entities.Ride
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RideResetUseCase constructor(
    private val repository: Repository,
) {
    suspend fun resetRide(location: Location) {
        withContext(Dispatchers.IO) {
            // Reads the current ride id once, then deletes the rides that match that id.
            repository.getCurrentRideId.let {  ride->
                repository.deleteRidesById(ride)
            }
        }
    }

    /**
     * Builds a ride with the given id and every metric zeroed: times are "00:00:00", distance is
     * "0.0" and status is 0.
     */
    private fun getNewRideDetail(id: Long): Ride {
        return Ride().apply {
            this.id=id
            this.time = "00:00:00"
            this.distance = "0.0"
            this.currentSpeed = 0F
            this.maxSpeed = 0F
            this.averageSpeed = 0F
            this.satellitesFound = 0
            this.satellitesConnected = 0
            this.Altitude = 0L
            this.duration = "00:00:00"
            this.status = 0
        }
    }
}
